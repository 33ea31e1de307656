/*
 * Ad listener for banner loads on two screens; the constructor used fixes mode, 0 for SetActivity
 * and 1 for ServerLocationActivity. On failure it asks the activity to load the next id in
 * detail's list. After the last id fails, it starts once more from index 0 with retryFromStart
 * false, so the second pass ends at the last id. On success it schedules a show job on the
 * activity's lifecycle scope to run once the activity is resumed. Both modes clear the shared
 * InterstitialAdManager.bannerLoading flag, though mode 0 only does so inside its show job.
 */
package app.ui.actions;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.SetActivity;
import com.soltanor.proxy.fast.stable.ui.base.BaseActivity;
import com.soltanor.proxy.fast.stable.ui.servers.ServerLocationActivity;

import app.ads.InterstitialAdManager;

import app.servers.ServerBannerShowJob;

import app.tracking.AppLog;

public final class BannerAdListener extends AdListener {
    public final int mode;
    public final BaseActivity activity;
    public final int index;
    public final NewAdDetail detail;
    public final boolean retryFromStart;

    /**
     * The two constructors take index and detail in opposite order.
     */
    public BannerAdListener(SetActivity setActivity, int index, NewAdDetail newAdDetail, boolean retryFromStart) {
        this.mode = 0;
        this.activity = setActivity;
        this.index = index;
        this.detail = newAdDetail;
        this.retryFromStart = retryFromStart;
    }

    public BannerAdListener(ServerLocationActivity serverLocationActivity, NewAdDetail newAdDetail, int index, boolean retryFromStart) {
        this.mode = 1;
        this.activity = serverLocationActivity;
        this.detail = newAdDetail;
        this.index = index;
        this.retryFromStart = retryFromStart;
    }

    @Override
    public final void onAdClicked() {
        // Both branches only call super, so a click does the same in either mode.
        switch (mode) {
            case 0: {
                super.onAdClicked();
                break;
            }
            default:
                super.onAdClicked();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (mode) {
            // This branch serves mode 1; the activity is cast to ServerLocationActivity.
            default: {
                super.onAdFailedToLoad(loadAdError);
                InterstitialAdManager.bannerLoading = false;
                // Try the next ad id, or start over from the first one once if allowed
                if (index < this.detail.getIds().size() - 1) {
                    ((ServerLocationActivity)this.activity).loadServerBanner(this.detail, this.retryFromStart, this.index + 1);
                    break;
                }
                // Example with 3 ids and retryFromStart true: failures at 0 and 1 load 1 and 2, a
                // failure at 2 loads 0 with false, and the next failure at 2 stops. With an empty
                // id list both checks fail and nothing is reloaded.
                if (index != this.detail.getIds().size() - 1 || !this.retryFromStart) break;
                ((ServerLocationActivity)this.activity).loadServerBanner(this.detail, false, 0);
                break;
            }
            case 0: {
                super.onAdFailedToLoad(loadAdError);
                // Only mode 0 logs the failed index.
                AppLog.log(new StringBuilder("load server banner").append(index).append(" failed").toString());
                InterstitialAdManager.bannerLoading = false;
                if (this.index < this.detail.getIds().size() - 1) {
                    ((SetActivity)this.activity).loadServerBanner(this.detail, this.retryFromStart, this.index + 1);
                    break;
                }
                if (this.index != this.detail.getIds().size() - 1 || !this.retryFromStart) break;
                ((SetActivity)this.activity).loadServerBanner(this.detail, false, 0);
                break;
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (mode) {
            case 0: {
                super.onAdLoaded();
                // Mode 0 does not clear bannerLoading here; SetBannerShowJob clears it once the
                // activity is resumed and the work runs.
                LifecycleOwnerKt.getLifecycleScope((SetActivity)this.activity).launchWhenResumed(new SetBannerShowJob(this.index, (SetActivity)this.activity, this.detail, null));
                break;
            }
            default: {
                super.onAdLoaded();
                InterstitialAdManager.bannerLoading = false;
                // Mode 1 clears bannerLoading right away, before its show job runs.
                LifecycleOwnerKt.getLifecycleScope((ServerLocationActivity)this.activity).launchWhenResumed(new ServerBannerShowJob((ServerLocationActivity)this.activity, this.detail, this.index, null));
            }
        }
    }
}
