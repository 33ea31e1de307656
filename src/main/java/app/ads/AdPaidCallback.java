/*
 * Receives a string from RequestManager.fetchPublicIp, passed in as showIp, and turns it into a
 * background job that records one paid ad event. The int kind sets both what the shared fields
 * hold and which job runs. Kind 0 saves an interstitial's value through AdValueSaveTask, kind 1
 * reports a SetActivity banner through AdValueReporter, and any other kind reports a
 * ServerLocationActivity banner through AdRevenueReporter.
 */
package app.ads;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.ui.SetActivity;
import com.soltanor.proxy.fast.stable.ui.base.BaseActivity;
import com.soltanor.proxy.fast.stable.ui.servers.ServerLocationActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;
import app.servers.AdRevenueReporter;
import app.ui.actions.AdValueReporter;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;

public final class AdPaidCallback extends Lambda implements Function1 {
    /**
     * An AdPlacement for kind 0, otherwise the activity whose lifecycle scope runs the job. The
     * cast in handleShowIp must match kind, or it throws ClassCastException.
     */
    public final Object host;
    public final AdValue adValue;
    /**
     * A String unit id for kind 0, otherwise an AdView.
     */
    public final Object adView;
    public final NewAdDetail detail;
    public final String adId;

    public final int kind;

    /**
     * Kind 0 only. Here adView holds the adUnitId argument (the unit id), and adId holds the mediation
     * name.
     */
    public AdPaidCallback(AdPlacement placement, AdValue value, String mediationName, NewAdDetail detail, String adUnitId) {
        super(1);
        this.kind = 0;
        this.host = placement;
        this.adValue = value;
        this.adView = adUnitId;
        this.detail = detail;
        this.adId = mediationName;
    }

    /**
     * Kind must be 1 for a SetActivity and any other non-zero value for a ServerLocationActivity.
     * A 0 here would later cast the activity to AdPlacement and throw.
     */
    public AdPaidCallback(BaseActivity activity, AdValue value, AdView view, NewAdDetail detail, String adId, int kind) {
        super(1);
        this.kind = kind;
        this.host = activity;
        this.adValue = value;
        this.adView = view;
        this.detail = detail;
        this.adId = adId;
    }

    @Override
    public final Object invoke(Object input) {
        // Every branch does the same thing. The input must be a non-null String, and the result is
        // always Unit.
        switch (this.kind) {
            case 0:
                handleShowIp((String) input);
                return Unit.INSTANCE;
            case 1:
                handleShowIp((String) input);
                return Unit.INSTANCE;
            default:
                handleShowIp((String) input);
                return Unit.INSTANCE;
        }
    }

    public final void handleShowIp(String showIp) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(showIp, "it");
                // Runs on IO in a new scope with its own SupervisorJob, so the save is not
                // cancelled along with any screen.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdValueSaveTask((AdPlacement) this.host, showIp, adValue, this.adId, this.detail, (String) this.adView, null));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(showIp, "it");
                // The lifecycle scope cancels the report once the activity is destroyed.
                // Dispatchers.IO keeps the work off the main thread.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((SetActivity) host), Dispatchers.getIO(), CoroutineStart.DEFAULT, new AdValueReporter((SetActivity) this.host, showIp, adValue, (AdView) this.adView, this.detail, this.adId, null));
                return;
            default:
                Intrinsics.checkNotNullParameter(showIp, "it");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((ServerLocationActivity) host), Dispatchers.getIO(), CoroutineStart.DEFAULT, new AdRevenueReporter((ServerLocationActivity) this.host, showIp, adValue, (AdView) this.adView, this.detail, this.adId, null));
                return;
        }
    }
}
