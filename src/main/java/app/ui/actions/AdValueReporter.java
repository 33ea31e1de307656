package app.ui.actions;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;
import com.soltanor.proxy.fast.stable.database.RocketDataBase;
import com.soltanor.proxy.fast.stable.persistence.NewAdDetail;
import com.soltanor.proxy.fast.stable.tools.ParameterUtil;
import com.soltanor.proxy.fast.stable.ui.SetActivity;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import app.core.AppGlobals;

import app.database.DataTable;

import app.rate.RequestManager;

import d2.k_2;

import java.util.List;

/**
 * Stores one ad revenue record per paid event and uploads the whole batch once the stored count
 * reaches RocketApp.uploadLimit.
 */
public final class AdValueReporter extends j2.h_2 implements p2.p_2 {
    public final AdView $adView;
    public final AdValue $adValue;
    public final String $adTag;
    public final NewAdDetail $detail;
    public final String $placement;
    public final SetActivity activity;

    public AdValueReporter(SetActivity setActivity, String str, AdValue adValue, AdView adView, NewAdDetail newAdDetail, String str2, h2.f_2 continuation) {
        super(2, continuation);
        activity = setActivity;
        $adTag = str;
        $adValue = adValue;
        $adView = adView;
        $detail = newAdDetail;
        $placement = str2;
    }

    @Override
    public final h2.f_2 create(Object obj, h2.f_2 continuation) {
        return new AdValueReporter(activity, $adTag, $adValue, $adView, $detail, $placement, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        AdValueReporter reporter = (AdValueReporter) create(obj, (h2.f_2) continuation);
        k_2 unit = k_2.a;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ParameterUtil parameterUtil = ParameterUtil.INSTANCE;
        String pageName = activity.pageName;
        String str = $adTag;
        AdValue adValue = $adValue;
        AdView adView = $adView;
        ResponseInfo responseInfo = adView.getResponseInfo();
        String mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
        String title = $detail.getTitle();
        String placement = $placement;
        String formatJsonString = parameterUtil.formatJsonString(parameterUtil.generalField("ad",
                parameterUtil.adParameter(pageName, str, adValue, mediationAdapterClassName, title, placement)));
        AppGlobals appGlobals = RocketDataBase.config;
        // Each record is keyed by the current time in milliseconds and holds the formatted JSON.
        appGlobals.getDataDao().insert(new DataTable(System.currentTimeMillis(), formatJsonString));
        // Upload the stored records once enough of them have piled up
        if (!appGlobals.getDataDao().getAll().isEmpty()) {
            int size = appGlobals.getDataDao().getAll().size();
            // uploadLimit is parsed on every call, so a non-numeric value throws. With a limit of
            // "10", the tenth stored record sends all 10 records in one syncRecords call.
            if (size >= Integer.parseInt(RocketApp.uploadLimit)) {
                List all = appGlobals.getDataDao().getAll();
                // Rows leave the table before the upload call, and the list read just before is
                // what gets sent.
                appGlobals.getDataDao().delete(all);
                RequestManager.instance.getApi().syncRecords(all);
            }
        }
        return k_2.a;
    }
}
