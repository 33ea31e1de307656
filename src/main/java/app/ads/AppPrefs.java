/*
 * Static helpers over the app's private "sp_rocket" shared preferences, plus the server list
 * stored there as JSON and the VPN profiles built from it. Every accessor needs RocketApp.instance
 * to be set and throws otherwise. Writes use apply, so they reach disk in the background while
 * reads in the same process already see them. saveServerList stores the list and then rebuilds the
 * profile table from it. getSelectedServer reads the list back, falling back to a synthetic Smart
 * Connect server.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltanor.proxy.fast.stable.persistence.AdsInfo;
import com.soltanor.proxy.fast.stable.persistence.Server;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import java.util.ArrayList;
import java.util.List;

import com.github.shadowsocks.database.PrivateDatabase;
import com.github.shadowsocks.database.Profile;

import app.tracking.AppLog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public abstract class AppPrefs {
    public static final AppPrefs instance = null;

    public static final String getStringPref(String key, String defaultValue) {
        Context context = RocketApp.instance;
        Intrinsics.checkNotNull(context);
        // Returns defaultValue when the key is absent.
        return context.getSharedPreferences("sp_rocket", 0).getString(key, defaultValue);
    }

    public static final void putStringPref(String key, String value) {
        Context context = RocketApp.instance;
        Intrinsics.checkNotNull(context);
        SharedPreferences.Editor edit = context.getSharedPreferences("sp_rocket", 0).edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static final void putIntPref(String key, int value) {
        Context context = RocketApp.instance;
        Intrinsics.checkNotNull(context);
        SharedPreferences.Editor edit = context.getSharedPreferences("sp_rocket", 0).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static final Integer getIntPref(String key) {
        Context context = RocketApp.instance;
        Intrinsics.checkNotNull(context);
        // An absent key reads as 0, the same as a stored 0. getLongPref likewise returns 0 for an
        // absent key.
        return Integer.valueOf(context.getSharedPreferences("sp_rocket", 0).getInt(key, 0));
    }

    public static final void putLongPref(String key, long value) {
        Context context = RocketApp.instance;
        Intrinsics.checkNotNull(context);
        SharedPreferences.Editor edit = context.getSharedPreferences("sp_rocket", 0).edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public static final Long getLongPref(String key) {
        Context context = RocketApp.instance;
        Intrinsics.checkNotNull(context);
        return Long.valueOf(context.getSharedPreferences("sp_rocket", 0).getLong(key, 0L));
    }

    public static final void saveAdsInfo(AdsInfo advertInfo) {
        String json = new Gson().toJson(advertInfo);
        Intrinsics.checkNotNullExpressionValue(json, "{\n            Gson().toJson(adsInfo)\n        }");
        AppLog.log("save adsInfo:" + json);
        // Kept apart from "advert_info", which holds the ad config (NewAdControl) RocketApp reads.
        putStringPref("ads_info", json);
    }

    public static final List<Server> getServerList() {
        int hasSmartEntry;
        // Any stored text containing "Smart Connect", even inside a server's title, wipes the
        // stored list, so such a list is never read back.
        String stringPref = getStringPref("server_list", "");
        if (stringPref != null && kotlin.text.StringsKt.contains(stringPref, "Smart Connect", false)) {
            hasSmartEntry = 1;
        } else {
            hasSmartEntry = 0;
        }
        if (hasSmartEntry != 0) {
            putStringPref("server_list", null);
            stringPref = null;
        }
        List<Server> list;
        try {
            // Gson returns null for a null or empty string, and the not-null check turns that into
            // an exception. That exception, like malformed JSON, is caught and yields an empty
            // list. Example: with nothing stored, the default "" gives an empty list.
            Object fromJson = new Gson().fromJson(stringPref, TypeToken.getParameterized(List.class, Server.class).getType());
            Intrinsics.checkNotNullExpressionValue(fromJson, "{\n            Gson().fro…ass.java).type)\n        }");
            list = (List) fromJson;
        } catch (Exception e) {
            list = CollectionsKt.emptyList();
        }
        return list;
    }

    public static final Server getSelectedServer() {
        List<Server> serverList = getServerList();
        // Id -1 and checked true mark this fallback. It is returned for an empty list or when no
        // server is checked.
        Server smartConnect = new Server(-1, "icon_smart", "Smart Connect", "", "", 0, "", 99999L, true, false, 0);
        Server selected = null;
        if (serverList.isEmpty()) {
            return smartConnect;
        }
        // The loop does not stop at the first match, so when several servers are checked the last
        // one wins. A server with a null checked flag throws here.
        for (Server next : serverList) {
            Boolean checked = next.getChecked();
            Intrinsics.checkNotNull(checked);
            if (checked) {
                selected = next;
            }
        }
        if (selected == null) {
            selected = smartConnect;
        }
        return selected;
    }

    public static final void saveAdImpression(float value) {
        Context context = RocketApp.instance;
        Intrinsics.checkNotNull(context);
        SharedPreferences.Editor edit = context.getSharedPreferences("sp_rocket", 0).edit();
        edit.putFloat("AD_IMPRE", value);
        edit.apply();
    }

    public static final void saveServerList(List<Server> serverList) {
        String json = new Gson().toJson(serverList);
        putStringPref("server_list", json);
        syncProfiles(serverList);
    }

    /**
     * The VPN profiles follow the saved list: the chosen server's, or every server's for Smart
     * Connect (the connect then picks one of them).
     */
    public static final void syncProfiles(List<Server> serverList) {
        List<Server> chosen = new ArrayList<>();
        for (Server server : serverList) {
            if (Boolean.TRUE.equals(server.getChecked())) {
                chosen.add(server);
            }
        }
        PrivateDatabase.Profiles profiles = PrivateDatabase.Companion.getProfileDao();
        // All existing profiles are removed first, so the table holds only what this call creates.
        // Example: three servers with only the second checked give one profile, none checked gives
        // three, and two checked gives two.
        profiles.clear();
        for (Server server : chosen.isEmpty() ? serverList : chosen) {
            Profile profile = new Profile();
            profile.name = server.getTitle();
            profile.host = server.getHost();
            // A null port is stored as 0.
            profile.remotePort = server.getPort() == null ? 0 : server.getPort();
            profile.password = server.getPwd();
            profile.method = server.getMethod();
            profiles.create(profile);
        }
    }
}
