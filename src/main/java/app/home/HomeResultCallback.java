/*
 * Receives activity results for a HomeFragment, with action choosing how the result is read.
 * Action 0 gets an ActivityResult and acts on its result code; any other action gets a Boolean.
 * For true the user sees the permission-denied tip. For false the guide and its animations are
 * torn down and flags are set; then either the status is refreshed, or a random named profile is
 * switched to before the service is reloaded or started. Throwables, including the IOException for
 * a database that cannot be opened, leave through sneakyThrow.
 */
package app.home;

import android.content.Intent;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.view.animation.Animation;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.MutableLiveData;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.database.PrivateDatabase;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.persistence.Server;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ads.AppPrefs;
import com.soltanor.proxy.fast.stable.tools.GuideView;
import kotlin.jvm.internal.Intrinsics;
import com.github.shadowsocks.database.Profile;
import logging.LogHelper;
import kotlin.ranges.IntRange;
import app.tracking.AppLog;
import kotlin.ranges.RangesKt;
import kotlin.random.Random;

public final class HomeResultCallback implements ActivityResultCallback {
    public HomeResultCallback(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        try {
            switch (action) {
                case 0: {
                    HomeFragment fragment = this.fragment;
                    // The cast fails for any result that is not an ActivityResult, so action 0
                    // only fits launchers that deliver one.
                    ActivityResult activityResult = (ActivityResult) result;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Code 1 marks the server as changed and loads the saved selected server into
                    // currentServer. Code 2 only logs an event. Other codes do nothing.
                    int resultCode = activityResult.getResultCode();
                    if (resultCode != 1) {
                        if (resultCode == 2) {
                            AppLog.logEvent("rotlite_home_ad_chance");
                        }
                    } else {
                        // serverChanged is set to true here and is not cleared by this method.
                        fragment.serverChanged = true;
                        MutableLiveData currentServer = fragment.getViewModel().currentServer;
                        // currentServer is replaced by the stored selection even when it equals
                        // the old value.
                        currentServer.setValue(AppPrefs.getSelectedServer());
                    }
                    return;
                }
                default: {
                    HomeFragment fragment = this.fragment;
                    // checkNotNullExpressionValue below throws on a null result before the Boolean
                    // is unboxed.
                    Boolean denied = (Boolean) result;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue(denied, "it");
                    // A true result takes only the tip path: no flags change and no service step
                    // runs.
                    if (denied) {
                        // Clears functionType, which the connect tap in HomeClickListener sets to
                        // "TYPE_CONN".
                        RocketApp.functionType = "";
                        String tips = fragment.getString(R.string.tips_permission_denied);
                        Intrinsics.checkNotNullExpressionValue(tips, "getString(R.string.tips_permission_denied)");
                        AppLog.toast(tips);
                    } else {
                        // The teardown runs only while guideView is set. Each animation is
                        // cancelled and nulled, and nulling guideView keeps this block from
                        // running twice for the same guide.
                        GuideView guide = fragment.guideView;
                        if (guide != null) {
                            guide.dismiss();
                            fragment.guideView = null;
                            Animation animation = fragment.animationTop;
                            if (animation != null) {
                                animation.cancel();
                                fragment.animationTop = null;
                            }
                            animation = fragment.animationMiddle;
                            if (animation != null) {
                                animation.cancel();
                                fragment.animationMiddle = null;
                            }
                            animation = fragment.animationBottom;
                            if (animation != null) {
                                animation.cancel();
                                fragment.animationBottom = null;
                            }
                        }

                        // Both flags are set before the branch, so they change even when only
                        // refreshStatus runs.
                        fragment.needsVpnPermission = false;
                        fragment.isStartedFlag = true;
                        // connectionServer is read as a Server before the branch; the cast fails
                        // if it holds another type.
                        Server server = (Server) fragment.getViewModel().connectionServer.getValue();
                        // When the activity is not on top, the profile switch and the service
                        // start are skipped and only refreshStatus runs.
                        if (!fragment.getBaseActivity().isTopActivity()) {
                            fragment.getViewModel().refreshStatus();
                        } else {
                            Collection stored;
                            try {
                                // Lets the SQLException handler below compile.
                                if (false) {
                                    throw (SQLException) null;
                                }
                                // A database that cannot be opened becomes an IOException and ends
                                // the callback. A SQLException is logged and gives null, which
                                // skips the profile switch but not the service step.
                                stored = PrivateDatabase.Companion.getProfileDao().listAll();
                            } catch (SQLiteCantOpenDatabaseException e) {
                                throw new IOException(e);
                            } catch (SQLException e) {
                                LogHelper.logger.logError(e);
                                stored = null;
                            }
                            // A null or empty list leaves profiles and selectedProfile as they
                            // were.
                            if (stored != null && !stored.isEmpty()) {
                                // Cleared before refilling so that profiles holds only the current
                                // named entries.
                                fragment.profiles.clear();
                                List allProfiles;
                                try {
                                    if (false) {
                                        throw (SQLException) null;
                                    }
                                    allProfiles = PrivateDatabase.Companion.getProfileDao().listAll();
                                } catch (SQLiteCantOpenDatabaseException e) {
                                    throw new IOException(e);
                                } catch (SQLException e) {
                                    LogHelper.logger.logError(e);
                                    allProfiles = null;
                                }
                                // checkNotNull throws NullPointerException if this read failed.
                                Intrinsics.checkNotNull(allProfiles);
                                int size = allProfiles.size();
                                // Each profile whose name is non-empty is copied by index.
                                // Example: names x, null and y leave profiles holding x and y.
                                for (int index = 0; index < size; index++) {
                                    List current;
                                    try {
                                        if (false) {
                                            throw (SQLException) null;
                                        }
                                        current = PrivateDatabase.Companion.getProfileDao().listAll();
                                    } catch (SQLiteCantOpenDatabaseException e) {
                                        throw new IOException(e);
                                    } catch (SQLException e) {
                                        LogHelper.logger.logError(e);
                                        current = null;
                                    }
                                    Intrinsics.checkNotNull(current);
                                    // The read at this index assumes the list is still at least as
                                    // long as the earlier read; otherwise get throws
                                    // IndexOutOfBoundsException.
                                    String name = ((Profile) current.get(index)).name;
                                    if (name != null && name.length() != 0) {
                                        ArrayList namedProfiles = fragment.profiles;
                                        List source;
                                        try {
                                            if (false) {
                                                throw (SQLException) null;
                                            }
                                            source = PrivateDatabase.Companion.getProfileDao().listAll();
                                        } catch (SQLiteCantOpenDatabaseException e) {
                                            throw new IOException(e);
                                        } catch (SQLException e) {
                                            LogHelper.logger.logError(e);
                                            source = null;
                                        }
                                        Intrinsics.checkNotNull(source);
                                        // The profile added comes from a separate read at the same
                                        // index.
                                        namedProfiles.add(source.get(index));
                                    }
                                }
                                Core core = Core.INSTANCE;
                                ArrayList profiles = fragment.profiles;
                                // If no stored profile has a name, profiles is empty and
                                // selectedProfile is kept.
                                IntRange range = RangesKt.until(0, profiles.size());
                                // random picks an index from 0 to size - 1, such as 0 or 1 with
                                // two named profiles, and the result of switchProfile becomes
                                // selectedProfile.
                                if (!profiles.isEmpty()) fragment.selectedProfile = core.switchProfile(((Profile) profiles.get(RangesKt.random(range, Random.Default))).id);
                            }
                            // A running service gets the RELOAD broadcast, limited to this app's
                            // package by setPackage. Otherwise Core.INSTANCE.startService() is called.
                            if (RocketApp.running) {
                                Core core = Core.INSTANCE;
                                // Both the broadcast and getPackageName use Core's app object.
                                core.getApp().sendBroadcast(new Intent("com.github.shadowsocks.RELOAD")
                                        .setPackage(core.getApp().getPackageName()));
                            } else {
                                Core.INSTANCE.startService();
                            }
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The same Throwable is rethrown without wrapping; the return type only lets this be
            // written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Value 0 handles an ActivityResult; every other value handles a Boolean.
     */
    public final int action;
    public final HomeFragment fragment;

    // Rethrows checked exceptions (such as IOException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
