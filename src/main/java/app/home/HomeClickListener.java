/*
 * Handles taps on the home screen for a HomeFragment, with action choosing the branch. Actions 0,
 * 1 and any other value show the page-in interstitial and pass a HomeActionHandler whose kind (0,
 * 1 or 4) sets what follows. Action 1 and the default also start loading the page-out ad and clear
 * needsVpnPermission. Action 2 toggles the connection: it disconnects when connected, and
 * otherwise switches to a profile and launches vpnLauncher. State is shared through the fragment's
 * fields, and every Throwable leaves onClick unchanged through sneakyThrow.
 */
package app.home;

import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.net.VpnService;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.database.PrivateDatabase;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.tools.ServerStatus;
import com.soltanor.proxy.fast.stable.ui.base.BaseActivity;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ads.AdPlacement;
import app.ads.InterstitialAdManager;
import kotlin.jvm.internal.Intrinsics;
import com.github.shadowsocks.database.Profile;
import logging.LogHelper;
import kotlin.ranges.IntRange;
import app.tracking.AppLog;
import kotlin.ranges.RangesKt;
import kotlin.random.Random;

public final class HomeClickListener implements View.OnClickListener {
    public HomeClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.action) {
                case 0: {
                    HomeFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    BaseActivity activity = fragment.getBaseActivity();
                    // Action 0 neither loads the page-out ad nor touches needsVpnPermission.
                    AdPlacement pageInAds = InterstitialAdManager.rtPageInAds;
                    // The follow-up handler of kind 0 is what sets this tap apart from action 1
                    // and the default branch, which also show the page-in ad.
                    InterstitialAdManager.showAd(activity, pageInAds, RocketApp.adControl.getRtPageIn(), new HomeActionHandler(fragment, 0));
                    return;
                }
                case 1: {
                    HomeFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    AppLog.logEvent("rotlite_clk_serve_list");
                    fragment.needsVpnPermission = false;
                    AdPlacement pageOutAds = InterstitialAdManager.rtPageOutAds;
                    // Starts loading the page-out ad first; the page-in ad is then shown with
                    // handler kind 1.
                    pageOutAds.loadAd(RocketApp.adControl.getRtPageOut(), true, 0, null);
                    InterstitialAdManager.showAd(fragment.getBaseActivity(), InterstitialAdManager.rtPageInAds, RocketApp.adControl.getRtPageIn(), new HomeActionHandler(fragment, 1));
                    return;
                }
                case 2: {
                    HomeFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // VpnService.prepare returns an Intent while the user has not yet granted VPN
                    // consent and null once consent is given, so the flag is true only when
                    // consent is still needed.
                    fragment.needsVpnPermission = VpnService.prepare(fragment.getBaseActivity()) != null;
                    // Reset on every tap; only the connect path below sets it back to true.
                    fragment.connectClicked = false;
                    // With no current server nothing is toggled, and the user only gets the
                    // connect-exception tip.
                    if (fragment.getViewModel().currentServer.getValue() == null) {
                        String tips = fragment.getString(R.string.tips_connect_exception);
                        Intrinsics.checkNotNullExpressionValue(tips, "getString(R.string.tips_connect_exception)");
                        AppLog.toast(tips);
                    } else {
                        // serverStatus is a static field on HomeViewModel, so its value is shared
                        // rather than held per fragment.
                        MutableLiveData serverStatus = HomeViewModel.serverStatus;
                        // While connected, a tap disconnects. isStartedFlag is set and the status
                        // moves to Disconnecting before disconnect is called with handler kind 5.
                        if (serverStatus.getValue() == ServerStatus.Connected) {
                            AppLog.logEvent("rotlite_but_clk_off");
                            // isStartedFlag is set here only on the disconnect path, never when
                            // connecting.
                            fragment.isStartedFlag = true;
                            serverStatus.setValue(ServerStatus.Disconnecting);
                            fragment.startProgress(false, new HomeActionHandler(fragment, 5));
                        } else {
                            // Connect path, taken for any status other than Connected, including
                            // Disconnecting.
                            RocketApp.functionType = "TYPE_CONN";
                            fragment.connectClicked = true;
                            Profile selected = fragment.selectedProfile;
                            String selectedName;
                            if (selected != null) {
                                selectedName = selected.name;
                            } else {
                                selectedName = null;
                            }
                            // A missing selection, or one whose name is empty, falls back to a
                            // random named profile from the database; a named selection is
                            // switched to as it is.
                            if (selectedName == null || selectedName.length() == 0) {
                                Collection stored;
                                try {
                                    // Lets the SQLException handler below compile.
                                    if (false) {
                                        throw (SQLException) null;
                                    }
                                    // A database that cannot be opened is wrapped in an
                                    // IOException and leaves onClick. A SQLException is logged and
                                    // gives null, which skips the random pick but still reaches
                                    // vpnLauncher.
                                    stored = PrivateDatabase.Companion.getProfileDao().listAll();
                                } catch (SQLiteCantOpenDatabaseException e) {
                                    throw new IOException(e);
                                } catch (SQLException e) {
                                    LogHelper.logger.logError(e);
                                    stored = null;
                                }
                                // Only a non-empty list rebuilds profiles, and profiles is cleared
                                // first so earlier entries are not kept.
                                if (stored != null && !stored.isEmpty()) {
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
                                    // checkNotNull throws NullPointerException when this read
                                    // failed and returned null.
                                    Intrinsics.checkNotNull(allProfiles);
                                    int size = allProfiles.size();
                                    // At each index the profile is copied only if its name is
                                    // non-empty. Example: stored names A, an empty name, and B
                                    // leave profiles holding A and B.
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
                                        // The read at this index assumes the list is still at
                                        // least as long as the earlier read; otherwise get throws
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
                                            namedProfiles.add(source.get(index));
                                        }
                                    }
                                    Core core = Core.INSTANCE;
                                    ArrayList profiles = fragment.profiles;
                                    // If no stored profile has a name, profiles is empty and
                                    // selectedProfile is kept.
                                    IntRange range = RangesKt.until(0, profiles.size());
                                    // random picks an index from 0 to size - 1, for example 0, 1
                                    // or 2 with three named profiles, and the profile returned by
                                    // switchProfile becomes selectedProfile.
                                    if (!profiles.isEmpty()) fragment.selectedProfile = core.switchProfile(((Profile) profiles.get(RangesKt.random(range, Random.Default))).id);
                                }
                            } else {
                                Core core = Core.INSTANCE;
                                Profile profile = fragment.selectedProfile;
                                Intrinsics.checkNotNull(profile);
                                // selectedProfile is non-null here because its name was read
                                // above; the profile returned by switchProfile is not stored on
                                // this path.
                                core.switchProfile(profile.id);
                            }

                            // A null result from prepare means consent was already granted. Only
                            // then is RocketApp.isEnabled cleared.
                            if (VpnService.prepare(fragment.getBaseActivity()) == null) {
                                RocketApp.isEnabled = false;
                            }

                            // Reached on every connect path, whether or not a profile was
                            // switched; launch gets no input.
                            fragment.vpnLauncher.launch(null);
                        }
                    }

                    return;
                }
                // Same as action 1, except that no click event is logged and the handler kind is
                // 4.
                default: {
                    HomeFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.needsVpnPermission = false;
                    AdPlacement pageOutAds = InterstitialAdManager.rtPageOutAds;
                    pageOutAds.loadAd(RocketApp.adControl.getRtPageOut(), true, 0, null);
                    InterstitialAdManager.showAd(fragment.getBaseActivity(), InterstitialAdManager.rtPageInAds, RocketApp.adControl.getRtPageIn(), new HomeActionHandler(fragment, 4));
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, runtime or checked, leaves as the same object; sneakyThrow always
            // throws, so its RuntimeException return value is never produced.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Values 0, 1 and 2 have their own branches; every other value takes the default branch.
     */
    public final int action;
    public final HomeFragment fragment;

    // Rethrows checked exceptions (such as IOException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
