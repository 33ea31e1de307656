package app.proxy.support;

import com.github.shadowsocks.database.Profile;
import app.payload.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable list of VPN profiles. Equality and hash come from the list alone, and a null
 * list throws in hashCode and writeToParcel.
 */
public final class ProfilesArg implements Parcelable 
{
    public static final Parcelable.Creator<ProfilesArg> CREATOR = new ParcelCreator(6);
    public final List profiles;

    public ProfilesArg(List profiles) {
        this.profiles = profiles;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfilesArg)) {
            return false;
        }
        ProfilesArg profilesArg = (ProfilesArg) other;
        if (!Intrinsics.areEqual(this.profiles, profilesArg.profiles)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.profiles.hashCode();
    }

    public final String toString() {
        return "ProfilesArg(profiles=" + this.profiles + ")";
    }

   @Override 
    public final void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "out");
      List profileList = this.profiles;
      // The size is written first, then each profile in order, and CREATOR must read them back the
      // same way. An empty list writes just 0, and a non-Profile element throws
      // ClassCastException.
      parcel.writeInt(profileList.size());
      Iterator iterator = profileList.iterator();

       while(iterator.hasNext()) {
          Profile profile = (Profile) iterator.next();
          profile.writeToParcel(parcel, flags);
       }

    }
}
