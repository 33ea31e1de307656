package app.payload;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import anim.value.BaseAnimatableValue;

/**
 * Parcelable base that carries a Bundle of extras.
 */
public abstract class BundlePayload implements Parcelable {

	/**
	 * kind is not written to the parcel, so each reader must pass the same kind the writer used.
	 */
	public final int kind;
	public final Bundle extras;

	public BundlePayload(BaseAnimatableValue holder) {
			super();
			this.kind = 1;
			// The clone gives this object its own Bundle, so later puts on the holder's bundle do
			// not appear in extras.
			Bundle copy = (Bundle) ((Bundle) holder.value).clone();
			this.extras = copy;
	}
	public BundlePayload(Parcel parcel, int kind) {
		super();
		this.kind = kind;
		Bundle bundle;
		switch(this.kind) {
			case 1:
				// Only kind 1 reads with the class loader of BaseAnimatableValue. Every other kind
				// uses readBundle's default loader.
				bundle = parcel.readBundle(BaseAnimatableValue.class.getClassLoader());
				break;
			default:
				bundle = parcel.readBundle();
		}
		this.extras = bundle;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		switch (this.kind) {
			case 0:
				parcel.writeBundle(this.extras);
				break;
			default:
				parcel.writeBundle(this.extras);
		}
	}

}
