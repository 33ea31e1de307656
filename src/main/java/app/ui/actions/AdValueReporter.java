package app.ui.actions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;
import com.soltanor.proxy.fast.stable.database.RocketDataBase;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.tools.ParameterUtil;
import com.soltanor.proxy.fast.stable.ui.SetActivity;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;


import app.database.DataTable;

import app.rate.RequestManager;


import java.util.List;

/**
 * Stores one ad revenue record per paid event and uploads the whole batch once the stored count
 * reaches RocketApp.clickLimit.
 */
public final class AdValueReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdView $adView;
    public final AdValue $adValue;
    public final String $adTag;
    public final NewAdDetail $detail;
    public final String $placement;
    public final SetActivity activity;

    public AdValueReporter(SetActivity setActivity, String str, AdValue adValue, AdView adView, NewAdDetail newAdDetail, String str2, Continuation continuation) {
        super(2, continuation);
        activity = setActivity;
        $adTag = str;
        $adValue = adValue;
        $adView = adView;
        $detail = newAdDetail;
        $placement = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdValueReporter(activity, $adTag, $adValue, $adView, $detail, $placement, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        AdValueReporter reporter = (AdValueReporter) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ParameterUtil parameterUtil = ParameterUtil.INSTANCE;
        String pageName = activity.pageTitle;
        String str = $adTag;
        AdValue adValue = $adValue;
        AdView adView = $adView;
        ResponseInfo responseInfo = adView.getResponseInfo();
        String mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
        String title = $detail.getTitle();
        String placement = $placement;
        String formatJsonString = parameterUtil.formatJsonString(parameterUtil.generalField("ad",
                parameterUtil.adParameter(pageName, str, adValue, mediationAdapterClassName, title, placement)));
        RocketDataBase.Companion appGlobals = RocketDataBase.config;
        // Each record is keyed by the current time in milliseconds and holds the formatted JSON.
        appGlobals.dataDao().insert(new DataTable(System.currentTimeMillis(), formatJsonString));
        // Upload the stored records once enough of them have piled up
        if (!appGlobals.dataDao().getAll().isEmpty()) {
            int size = appGlobals.dataDao().getAll().size();
            // clickLimit is parsed on every call, so a non-numeric value throws. With a limit of
            // "10", the tenth stored record sends all 10 records in one syncRecords call.
            if (size >= Integer.parseInt(RocketApp.clickLimit)) {
                List all = appGlobals.dataDao().getAll();
                // Rows leave the table before the upload call, and the list read just before is
                // what gets sent.
                appGlobals.dataDao().deleteAll(all);
                RequestManager.getInstance().syncRecords(all);
            }
        }
        return Unit.INSTANCE;
    }
}
