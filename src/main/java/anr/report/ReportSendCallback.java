/*
 * Completion handler for a report upload that clears the given reports only when the response has
 * no error, carries a JSON object, and that object's success flag is true. Both modes behave the
 * same way. A JSONException while reading the flag is swallowed and leaves the reports uncleared.
 */
package anr.report;

import com.facebook.GraphRequest.Callback;
import com.facebook.GraphResponse;

import com.facebook.internal.instrument.InstrumentData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class ReportSendCallback implements Callback {

    public final int mode;

    /**
     * The reports that were included in the upload; each is cleared on success.
     */
    public final List reports;

    @Override
    public final void onCompleted(GraphResponse response) {
        switch (this.mode) {
            case 0:
                try {
                    JSONObject json = response.getJSONObject();
                    // A missing success key throws JSONException, which is caught below, so
                    // nothing is cleared.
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
        }
    }

    public ReportSendCallback(List reports, int mode) {
        this.mode = mode;
        this.reports = reports;
    }
}
