package app.tracking;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.l_2;

public final class ParcelableRecord implements Parcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new l_2(29);
    public String name;
    public long timestamp;

    public ParcelableRecord() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the Parcel constructor: name first, then timestamp.
        parcel.writeString(this.name);
        parcel.writeLong(timestamp);
    }

    public ParcelableRecord(Parcel parcel) {
        // Reads in the same order that writeToParcel writes.
        this.name = parcel.readString();
        timestamp = parcel.readLong();
    }
}
