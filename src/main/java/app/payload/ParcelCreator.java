/*
 * One Parcelable.Creator is shared by every payload CREATOR here, and the type number given at
 * construction picks which class to build from a parcel and which typed array to allocate.
 * createFromParcel and newArray use the same numbering, so adding a type means adding a case to
 * both switches.
 */
package app.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.shadowsocks.database.Profile;

import java.util.ArrayList;

import app.proxy.support.ProfilesArg;
import kotlin.jvm.internal.Intrinsics;
import com.github.shadowsocks.aidl.TrafficStats;

/**
 * One creator class serves several Parcelable types. type picks which one and matches the number
 * each CREATOR passes: 0 TextPayload through 7 TrafficStats, any other number Profile.
 */
public final class ParcelCreator implements Parcelable.Creator {
	
	public final int type;

		public ParcelCreator(int type) {
			this.type = type;
		}

		@Override
		public Object createFromParcel(Parcel parcel) {
			// Types 0 through 5 call the payload classes' parcel constructors. Types 6 and 7 read
			// their fields inline, and any other value reads a Profile inline.
			switch (this.type) {
				case 0:
					return new TextPayload(parcel);
				case 1:
					return new LinkPayload(parcel);
				case 2:
					return new SharedBundle(parcel);
				case 3:
					return new ArticlePayload(parcel);
				case 4:
					Intrinsics.checkNotNullParameter(parcel, "parcel");
					return new BundleLite(parcel);
				case 5:
					return new BitmapPayload(parcel);
				case 6:
					Intrinsics.checkNotNullParameter(parcel, "parcel");
					// A negative count makes the ArrayList constructor throw. Otherwise exactly
					// size Profile entries are read in sequence.
					int size = parcel.readInt();
					ArrayList list = new ArrayList<>(size);

					// The loop runs until i equals size. For example, size 3 reads three Profiles
					// in a row through Profile.CREATOR and wraps them in a ProfilesArg.
					for(int i = 0; i != size; ++i) {
						list.add(Profile.CREATOR.createFromParcel(parcel));
					}

					return new ProfilesArg(list);
				case 7:
					Intrinsics.checkNotNullParameter(parcel, "parcel");
					// The four longs are read in parcel order and passed in that same order to the
					// TrafficStats constructor.
					TrafficStats trafficStats = new TrafficStats(
							parcel.readLong(),
							parcel.readLong(),
							parcel.readLong(),
							parcel.readLong());
					return trafficStats;
				default:
					Intrinsics.checkNotNullParameter(parcel, "parcel");
					// Arguments are read strictly left to right. The nullable Long is preceded by
					// an int flag: 0 gives null and no long follows. The subscription status is
					// parsed by enum name, so valueOf throws on an unknown name.
					Profile profile = new Profile(
							parcel.readLong(),
							parcel.readString(),
							parcel.readString(),
							parcel.readInt(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readString(),
							parcel.readInt() != 0,
							parcel.readInt() != 0,
							parcel.readInt() != 0,
							parcel.readInt() != 0,
							parcel.readInt() != 0,
							parcel.readString(),
							parcel.readString(),
							parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()),
							Profile.SubscriptionStatus.valueOf(parcel.readString()),
							parcel.readLong(),
							parcel.readLong(),
							parcel.readLong(),
							parcel.readInt() != 0);
					return profile;
			}
		}

		@Override
		public Object[] newArray(int size) {
			Object[] array;
			switch (this.type) {
				case 0:
					array = new TextPayload[size];
					break;
				case 1:
					array = new LinkPayload[size];
					break;
				case 2:
					array = new SharedBundle[size];
					break;
				case 3:
					array = new ArticlePayload[size];
					break;
				case 4:
					array = new BundleLite[size];
					break;
				case 5:
					array = new BitmapPayload[size];
					break;
				case 6:
					array = new ProfilesArg[size];
					break;
				case 7:
					array = new TrafficStats[size];
					break;
				default:
					array = new Profile[size];
			}

			return array;
		} 
    
}
