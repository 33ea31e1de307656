package app.payload;

import android.os.Parcel;
import android.os.Parcelable;

public final class BundleLite extends BundlePayload {
	
	/**
	 * Uses kind 1, like SharedBundle, so extras are read with BaseAnimatableValue's class loader.
	 */
	public BundleLite(Parcel parcel) {
		super(parcel, 1);
	}
	public static final Parcelable.Creator<BundleLite> CREATOR = new ParcelCreator(4);
}
