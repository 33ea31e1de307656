/*
 * Carries a name and a timestamp across an Android Parcel. writeToParcel writes the name and then
 * the timestamp, and the Parcel constructor reads them back in that order, so the two must change
 * together. CREATOR lets the framework rebuild single instances and arrays.
 */
package app.tracking;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord implements Parcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new Parcelable.Creator<ParcelableRecord>() {
        @Override
        public ParcelableRecord createFromParcel(Parcel parcel) {
            return new ParcelableRecord(parcel);
        }

        @Override
        public ParcelableRecord[] newArray(int size) {
            return new ParcelableRecord[size];
        }
    };
    public String name;
    public long timestamp;

    public ParcelableRecord() {
    }

    @Override
    public final int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeLong(timestamp);
    }

    /**
     * Reads must follow the write order exactly: the string first, then the long.
     */
    public ParcelableRecord(Parcel parcel) {
        this.name = parcel.readString();
        timestamp = parcel.readLong();
    }
}
