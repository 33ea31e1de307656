package anr.report;

import api.ApiResponse;
import api.Callback;

import instrument.AnrReport;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class ReportSendCallback implements Callback {

    public final int mode;

    public final List reports;

    @Override
    public final void onResponse(ApiResponse response) {
        switch (this.mode) {
            case 0:
                try {
                    JSONObject json = response.json;
                    if (response.error != null || json == null || !json.getBoolean("success")) {
                    } else {
                        Iterable<AnrReport> iterable = this.reports;
                        for (AnrReport report : iterable) {
                            report.delete();
                        }
                    }
                } catch (JSONException ignored) {
                }
                return;
            default:
                try {
                    JSONObject json2 = response.json;
                    if (response.error != null || json2 == null || !json2.getBoolean("success")) {
                    } else {
                        Iterable<AnrReport> iterable2 = this.reports;
                        for (AnrReport report2 : iterable2) {
                            report2.delete();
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
