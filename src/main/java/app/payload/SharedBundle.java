package app.payload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Both constructors use kind 1, so the reader always gets the BaseAnimatableValue class loader.
 */
@SuppressWarnings("ALL")
public final class SharedBundle extends BundlePayload {

	public SharedBundle(BundleHolder holder) {
			super(holder);
	}
	public SharedBundle(Parcel parcel) {
		super(parcel, 1);
	}
	public static final Parcelable.Creator<SharedBundle> CREATOR = new ParcelCreator(2);
}
