/*
 * Keeps one cached native ad for a placement and decides, on each loadAd call, whether to start a
 * new load. A load runs only when the detail has ids, the per-title and app-wide show and click
 * counts are under their limits, and the show setting allows it. The load itself runs in a
 * LoadAdBlock coroutine. Results reach the current screen through callback.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import java.util.Collection;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import app.stats.AdStats;
import app.tracking.AppLog;
import kotlin.jvm.internal.Intrinsics;
import app.coroutines.JobErrorHandler;
import app.proxy.support.Function2ByKind;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;

public final class NativeAdSlot {
    /**
     * Called with a Boolean and a second value. NativeAdListener passes true on a click and false
     * after all ids fail, each time with null.
     */
    public Function2 callback;

    public NativeAd nativeAd;
    public Job loadJob;
    public String loadIp = "";
    public Boolean loading = false;
    public Boolean loadedWhileShown = false;
    public String adKey = "";
    public long loadTime;

    /** A screen that is gone stops getting this slot's results (its callback is dropped). */
    public final void clearCallback(Object screen) {
        if (callback instanceof Function2ByKind && ((Function2ByKind) callback).target == screen) {
            callback = null;
        }
    }

    public final void loadAd(NewAdDetail newAdDetail, boolean tryAll, int index) {
        Intrinsics.checkNotNullParameter(newAdDetail, "adDetail");
        // A cached ad older than 240000 ms (four minutes) from loadTime is dropped so it gets
        // reloaded.
        if (this.nativeAd != null && System.currentTimeMillis() - this.loadTime >= 240000) {
            this.nativeAd = null;
        }

        Collection ids = newAdDetail.getIds();
        if (ids != null && !ids.isEmpty()) {
            if (AdStats.getShowCount(newAdDetail.getTitle()) < newAdDetail.getRtShow()) {
                // The rocketCon detail sets app-wide limits: its title's counts are compared with
                // its own rtShow and rtClick. Example: with rtShow 10 on the requested detail and
                // 10 shows recorded for its title, nothing loads.
                if (AdStats.getShowCount(RocketApp.adControl.getRocketCon().getTitle()) < RocketApp.adControl.getRocketCon().getRtShow()) {
                    if (AdStats.getClickCount(newAdDetail.getTitle()) < newAdDetail.getRtClick()) {
                        if (AdStats.getClickCount(RocketApp.adControl.getRocketCon().getTitle()) < RocketApp.adControl.getRocketCon().getRtClick()) {
                            // "off" and "on" override the setting; any other value follows
                            // InstallReferrerHolder.referredByAd.
                            String show = newAdDetail.getShow();
                            boolean showAllowed;
                            if (Intrinsics.areEqual(show, "off")) {
                                showAllowed = false;
                            } else if (Intrinsics.areEqual(show, "on")) {
                                showAllowed = true;
                            } else {
                                showAllowed = InstallReferrerHolder.referredByAd;
                            }
                            if (showAllowed) {
                                // A cached ad loaded after an ad was shown is kept, and no new
                                // load starts.
                                if (this.nativeAd != null && Intrinsics.areEqual(loadedWhileShown, true)) {
                                    return;
                                }
                                // A load started before an ad was shown is dropped once one has been shown
                                if (Intrinsics.areEqual(loading, true)) {
                                    // Trace: a load began before any ad was shown, and an ad has
                                    // been shown since. That job is cancelled and loading is
                                    // cleared, so the branch below starts a fresh load with
                                    // loadedWhileShown true.
                                    if (Intrinsics.areEqual(loadedWhileShown, false) && RocketApp.hasShownAd) {
                                        Job job = loadJob;
                                        if (job != null) {
                                            job.cancel(null);
                                            loadJob = null;
                                        }
                                        this.loading = false;
                                        loadedWhileShown = true;
                                    }
                                }
                                if (Intrinsics.areEqual(loading, true)) {
                                    AppLog.log(newAdDetail.getTitle() + "  is " + RocketApp.hasShownAd + " loading");
                                } else {
                                    // Set before the cache check. With a cached ad and no ad shown
                                    // yet, it returns and keeps that ad. Once an ad has been
                                    // shown, the cached ad is replaced by the new load.
                                    loadedWhileShown = RocketApp.hasShownAd;
                                    if (nativeAd != null) {
                                        if (Intrinsics.areEqual(loadedWhileShown, false)) {
                                            return;
                                        }
                                    }
                                    this.loading = true;
                                    // Runs on the main dispatcher in its own scope with a
                                    // SupervisorJob and JobErrorHandler, so it is not tied to any
                                    // screen. Loading stays true until it is cleared, as
                                    // NativeAdListener does on a failure.
                                    loadJob = BuildersKt.launch(
                                            CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)).plus(new JobErrorHandler(5))),
                                            EmptyCoroutineContext.INSTANCE,
                                            CoroutineStart.DEFAULT,
                                            new LoadAdBlock(newAdDetail, index, this, tryAll, null));
                                    this.loadJob.start();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
