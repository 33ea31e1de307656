/*
 * Parcelable share payload holding a metadata bundle and a summary after the fields ShareBase
 * writes. The parcel constructor reads them in the order writeToParcel writes them, and CREATOR
 * reaches it through ParcelCreator type 3.
 */
package app.payload;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ArticlePayload extends ShareBase {
	public final SharedBundle meta;
	public final String summary;

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeParcelable(this.meta, 0);
		parcel.writeString(this.summary);
	}


	public ArticlePayload(Parcel in) {
		super(in);

		BundleHolder holder = new BundleHolder();
		SharedBundle stored = in.readParcelable(SharedBundle.class.getClassLoader());
		// When no bundle was parcelled the copy is skipped, but meta is still set to a new
		// SharedBundle.
		if(stored != null){
			((Bundle) holder.value).putAll((Bundle) stored.extras.clone());
			String type = stored.extras.getString("og:type");
			((Bundle) holder.value).putString("og:type", type);
		}

		SharedBundle meta = new SharedBundle(holder);
		this.meta = meta;
		summary = in.readString();
	}
	
	
	public static final Parcelable.Creator<ArticlePayload> CREATOR = new ParcelCreator(3);
	
}
