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

    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    public static final void sendAnrReports() {
        if (!CrashReporter.isCrashing(AnrReportSender.class)) {
            try {
                if (!Utility.isDataProcessingRestricted()) {
                    File reportDirectory = InstrumentUtility.getInstrumentReportDir();
                    File[] listFiles = reportDirectory != null ? InstrumentUtility.listAnrReportFiles() : null;
                    if (listFiles == null) {
                        listFiles = new File[0];
                    }
                    Collection reports = new ArrayList(listFiles.length);
                    for (File file : listFiles) {
                        reports.add(InstrumentData.Builder.load(file));
                    }
                    Collection validReports = new ArrayList();
                    Iterator it = reports.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object obj = it.next();
                        if (((InstrumentData) obj).isValid()) {
                            validReports.add(obj);
                        }
                    }
                    List sortedWith = CollectionsKt.sortedWith(validReports, ReportComparator.REPORT_ORDER);
                    JSONArray jsonArray = new JSONArray();
                    // At most five reports are sent at once.
                    Iterator it2 = RangesKt.until(0, Math.min(sortedWith.size(), 5)).iterator();
                    while (it2.hasNext()) {
                        jsonArray.put(sortedWith.get(((IntIterator) it2).nextInt()));
                    }
                    InstrumentUtility.sendReports("anr_reports", jsonArray, new ReportSendCallback(sortedWith.subList(0, jsonArray.length()), 0));
                }
            } catch (Throwable th) {
                CrashReporter.reportCrash(th, AnrReportSender.class);
            }
        }
    }
}
