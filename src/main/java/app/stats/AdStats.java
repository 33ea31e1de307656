package app.stats;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

/**
 * Daily show and click counts per ad placement title, kept in the "ro_times" preferences that the
 * splash clears once a day. Every show and click also counts toward the global cap, the title of
 * RocketApp.adControl.rocketCon.
 */
public final class AdStats {
    private AdStats() {
    }

    private static SharedPreferences prefs() {
        return RocketApp.instance.getSharedPreferences("ro_times", Context.MODE_PRIVATE);
    }

    private static void add(String key) {
        SharedPreferences prefs = prefs();
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    public static void recordShow(String title) {
        add("show_" + title);
        add("show_" + RocketApp.adControl.getRocketCon().getTitle());
    }

    public static void recordClick(String title) {
        add("click_" + title);
        add("click_" + RocketApp.adControl.getRocketCon().getTitle());
    }

    public static int getShowCount(String title) {
        return prefs().getInt("show_" + title, 0);
    }

    public static int getClickCount(String title) {
        return prefs().getInt("click_" + title, 0);
    }
}
