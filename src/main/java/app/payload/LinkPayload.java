/*
 * Parcelable link share that appends a caption, an author, a thumbnail Uri and a site after the
 * ShareBase fields. The parcel constructor must read them in exactly the order writeToParcel
 * writes them, because a Parcel carries no field names.
 */
package app.payload;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * LinkPayload Java class
 */
public final class LinkPayload extends ShareBase {
    public final String caption;
    public final String author;
    public final Uri thumbnail;
    public final String site;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.caption);
        parcel.writeString(this.author);
        parcel.writeParcelable(this.thumbnail, 0);
        parcel.writeString(this.site);
    }

    public LinkPayload(Parcel in) {
        super(in);
        this.caption = in.readString();
        this.author = in.readString();
        this.thumbnail = in.readParcelable(Uri.class.getClassLoader());
        this.site = in.readString();
    }

    /**
     * Type 1 makes ParcelCreator build a LinkPayload from the parcel.
     */
    public static final Parcelable.Creator<LinkPayload> CREATOR = new ParcelCreator(1);
}
