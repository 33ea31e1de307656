package anr.report;

import com.facebook.GraphRequest.Callback;
import com.facebook.GraphResponse;

import com.facebook.internal.instrument.InstrumentData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class ReportSendCallback implements Callback {

    public final int mode;

    public final List reports;

    @Override
    public final void onCompleted(GraphResponse response) {
        switch (this.mode) {
            case 0:
                try {
                    JSONObject json = response.getJSONObject();
                    if (response.getError() != null || json == null || !json.getBoolean("success")) {
                    } else {
                        Iterable<InstrumentData> iterable = this.reports;
                        for (InstrumentData report : iterable) {
                            report.clear();
                        }
                    }
                } catch (JSONException ignored) {
                }
                return;
            default:
                try {
                    JSONObject json2 = response.getJSONObject();
                    if (response.getError() != null || json2 == null || !json2.getBoolean("success")) {
                    } else {
                        Iterable<InstrumentData> iterable2 = this.reports;
                        for (InstrumentData report2 : iterable2) {
                            report2.clear();
                        }
                    }
                } catch (JSONException ignored) {
                }
                return;
        }
    }

    public ReportSendCallback(List list, int i) {
        this.mode = i;
        this.reports = list;
    }
}
