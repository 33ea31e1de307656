/*
 * Coroutine body, created for each paid event of a banner ad, that turns the event into one JSON
 * row in the local data table. Once the stored rows reach the configured click limit, it removes
 * them all and hands them to the request manager for syncing. invoke builds a fresh copy through
 * create and runs invokeSuspend at once, which does all its work without suspending. The load IP
 * comes from the activity's publicIp and the show IP from the caller.
 */
package app.servers;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.ResponseInfo;
import com.soltanor.proxy.fast.stable.database.RocketDataBase;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.tools.ParameterUtil;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.servers.ServerLocationActivity;

import java.util.ArrayList;
import java.util.List;

import app.database.DataTable;
import app.rate.RequestManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * AdRevenueReporter Java class
 *
 * Stores the paid event of a banner ad and syncs the stored records once their count reaches the limit.
 */
public final class AdRevenueReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServerLocationActivity activity;
    public final String showIp;
    public final AdValue adValue;
    public final AdView adView;
    public final NewAdDetail detail;
    public final String adUnitId;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ParameterUtil util = ParameterUtil.INSTANCE;
        String loadIp = this.activity.publicIp;
        String showIp = this.showIp;
        AdValue adValue = this.adValue;
        Intrinsics.checkNotNullExpressionValue(adValue, "adValue");
        BaseAdView adView = this.adView;
        // Each checkNotNull throws when its value is missing. A missing response info, adapter
        // class name or adUnitId stops the call before anything is stored.
        Intrinsics.checkNotNull(adView);
        ResponseInfo responseInfo = adView.getResponseInfo();
        Intrinsics.checkNotNull(responseInfo);
        String mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
        Intrinsics.checkNotNull(mediationAdapterClassName);
        String title = this.detail.getTitle();
        String adUnitId = this.adUnitId;
        Intrinsics.checkNotNull(adUnitId);

        // The ad parameters are wrapped under the field name ad, and the result is formatted into
        // the JSON string stored with the current time.
        String adEventJson = util.formatJsonString(util.generalField("ad",
                util.adParameter(loadIp, showIp, adValue, mediationAdapterClassName, title, adUnitId)));
        RocketDataBase.Companion database = RocketDataBase.config;
        database.dataDao().insert(new DataTable(System.currentTimeMillis(), adEventJson));

        // getAll runs up to three times. The row count is compared with RocketApp.clickLimit
        // parsed as an int, so with a limit of 10 the insert that brings the table to 10 rows
        // triggers the sync. A non-numeric limit makes parseInt throw after the row is already
        // stored.
        if (!((ArrayList) database.dataDao().getAll()).isEmpty()) {
            int size = ((ArrayList) database.dataDao().getAll()).size();
            if (size >= Integer.parseInt(RocketApp.clickLimit)) {
                List notInsertedList = database.dataDao().getAll();
                // The rows leave the table before syncRecords runs.
                database.dataDao().deleteAll(notInsertedList);
                RequestManager.getInstance().syncRecords(notInsertedList);
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create copies every captured field into a new instance bound to the given completion.
        return new AdRevenueReporter(this.activity, this.showIp, this.adValue, this.adView, this.detail, this.adUnitId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is only cast, and the new instance runs straight away with Unit as its
        // incoming result.
        return ((AdRevenueReporter)create((CoroutineScope) scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    public AdRevenueReporter(ServerLocationActivity activity, String showIp, AdValue adValue, AdView adView,
                      NewAdDetail detail, String adUnitId, Continuation completion) {
        // Arity 2 matches the (scope, completion) pair of Function2.
        super(2, completion);
        this.activity = activity;
        this.showIp = showIp;
        this.adValue = adValue;
        this.adView = adView;
        this.detail = detail;
        this.adUnitId = adUnitId;
    }


}
