/*
 * Loads saved ANR report files from the instrument directory, keeps only the valid ones, orders
 * them with REPORT_ORDER and uploads at most five in a single request under the key anr_reports.
 * The callback receives exactly the uploaded slice, so only those reports can be cleared after a
 * successful response. Any Throwable is passed to CrashReporter rather than thrown.
 */
package anr.report;

import app.crash.CrashReporter;

import com.facebook.internal.Utility;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import org.json.JSONArray;

import kotlin.ranges.RangesKt;


public abstract class AnrReportSender {

    /**
     * Thread-safe flag starting false; sendAnrReports neither reads nor sets it.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    public static final void sendAnrReports() {
        if (!CrashReporter.isCrashing(AnrReportSender.class)) {
            try {
                // Skips all loading and uploading when data processing is restricted.
                if (!Utility.isDataProcessingRestricted()) {
                    File reportDirectory = InstrumentUtility.getInstrumentReportDir();
                    // A missing report directory or a null listing is treated as no files, and the
                    // method continues with an empty list.
                    File[] reportFiles = reportDirectory != null ? InstrumentUtility.listAnrReportFiles() : null;
                    if (reportFiles == null) {
                        reportFiles = new File[0];
                    }
                    Collection reports = new ArrayList(reportFiles.length);
                    for (File file : reportFiles) {
                        reports.add(InstrumentData.Builder.load(file));
                    }
                    Collection validReports = new ArrayList();
                    Iterator it = reports.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object report = it.next();
                        // Invalid reports are left out of the upload; their files are not touched
                        // here.
                        if (((InstrumentData) report).isValid()) {
                            validReports.add(report);
                        }
                    }
                    List sortedReports = CollectionsKt.sortedWith(validReports, ReportComparator.REPORT_ORDER);
                    JSONArray jsonArray = new JSONArray();
                    // At most five reports are sent at once.
                    Iterator indices = RangesKt.until(0, Math.min(sortedReports.size(), 5)).iterator();
                    // For example, eight valid reports give indices 0 to 4 and a five-element
                    // array.
                    while (indices.hasNext()) {
                        jsonArray.put(sortedReports.get(((IntIterator) indices).nextInt()));
                    }
                    // subList(0, jsonArray.length()) matches the sent reports one to one; callback
                    // mode 0 decides whether they are cleared.
                    InstrumentUtility.sendReports("anr_reports", jsonArray, new ReportSendCallback(sortedReports.subList(0, jsonArray.length()), 0));
                }
            } catch (Throwable thrown) {
                CrashReporter.reportCrash(thrown, AnrReportSender.class);
            }
        }
    }
}
