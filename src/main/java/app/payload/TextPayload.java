/*
 * Parcelable wrapper for one string, built either from a TextPayloadBuilder or from a parcel, that
 * writes and reads only that string.
 */
package app.payload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TextPayload Java class
 *
 * Parcelable holder for a single string.
 */
public final class TextPayload implements Parcelable {
    public final String text;

    public TextPayload(TextPayloadBuilder builder) { this.text = builder.text; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.text);
    }

    public TextPayload(Parcel parcel) {
        this.text = parcel.readString();
    }

    /**
     * ParcelCreator type 0 maps back to the parcel constructor.
     */
    public static final Parcelable.Creator<TextPayload> CREATOR = new ParcelCreator(0);
}
