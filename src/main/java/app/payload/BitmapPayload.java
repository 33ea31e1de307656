/*
 * Parcelable payload that adds an icon bitmap, an icon Uri, a pinned flag and a label after the
 * extras bundle written by BundlePayload. Reading and writing use the same field order, and
 * CREATOR maps to ParcelCreator type 5.
 */
package app.payload;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class BitmapPayload extends BundlePayload {

	public final Bitmap icon;
	public final Uri iconUri;
	public final boolean pinned;
	public final String label;

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeParcelable(this.icon, 0);
		parcel.writeParcelable(this.iconUri, 0);
		parcel.writeByte((byte)(this.pinned ? 1 : 0));
		parcel.writeString(this.label);
	}
	public BitmapPayload(Parcel in) {
		// Kind 0 means the extras bundle is read with readBundle's default loader.
		super(in, 0);
		this.icon = in.readParcelable(Bitmap.class.getClassLoader());
		this.iconUri = in.readParcelable(Uri.class.getClassLoader());
		this.pinned = in.readByte() != 0;
		this.label = in.readString();
	}
	public static final Parcelable.Creator<BitmapPayload> CREATOR = new ParcelCreator(5);
}
