package app.tracking;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.google.android.gms.ads.AdValue;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

/**
 * The app's static helpers: its debug, event and error log, toasts, the ad-revenue hook and the
 * app version.
 */
public final class AppLog {

    public static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /** Analytics event (the rotlite_* events). */
    public static void logEvent(String event) {
        Log.i(TAG, "event: " + event);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logMessage(String message) {
        Log.i(TAG, message);
    }

    public static void toast(String message) {
        Toast.makeText(RocketApp.instance, message, Toast.LENGTH_SHORT).show();
    }

    /** Each paid ad event goes to Adjust as AdMob ad revenue (value in micros). */
    public static void logPaidEvent(AdValue adValue) {
        log("paid event: " + adValue.getValueMicros() + " " + adValue.getCurrencyCode());
        AdjustAdRevenue revenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB);
        revenue.setRevenue(adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode());
        Adjust.trackAdRevenue(revenue);
    }

    /** The app's version name, sent with every request to the app's API. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
