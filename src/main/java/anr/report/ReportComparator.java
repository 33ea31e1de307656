/*
 * A single Comparator class whose mode field picks one of several orderings over different element
 * types: instrument reports, error report entries by timestamp, Server objects by ping, title or
 * rank, constructors by parameter count, and strings compared from their fifth character on.
 * Shared instances exist for modes 0 to 2 only; any other ordering needs its own construction with
 * the code. Elements must be of the type the mode expects, or the cast throws ClassCastException.
 */
package anr.report;

import com.soltanor.proxy.fast.stable.persistence.Server;

import com.facebook.internal.instrument.errorreport.ErrorReportData;

import com.facebook.internal.instrument.InstrumentData;

import java.lang.reflect.Constructor;
import java.util.Comparator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlin.comparisons.ComparisonsKt;

public final class ReportComparator implements Comparator {

    public static final ReportComparator REPORT_ORDER = new ReportComparator(0);

    public static final ReportComparator REPORT_ORDER_ALT = new ReportComparator(1);

    public static final ReportComparator ENTRY_ORDER = new ReportComparator(2);

    /**
     * Ordering selector: 0 and 1 natural report order, 2 newest timestamp first, 3 ping ascending,
     * 4 title ascending, 5 rank descending, 6 most parameters first, any other value string order
     * from index 4.
     */
    public final int mode;

    /**
     * Both branches delegate to InstrumentData.compareTo, so modes 0 and 1 order identically;
     * second must be non-null.
     */
    public final int compareReports(InstrumentData first, InstrumentData second) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullExpressionValue(second, "o2");
                return first.compareTo(second);
            default:
                Intrinsics.checkNotNullExpressionValue(second, "o2");
                return first.compareTo(second);
        }
    }

    @Override
    public final int compare(Object left, Object right) {
        int result = 1;
        switch (this.mode) {
            case 0:
                return compareReports((InstrumentData) left, (InstrumentData) right);
            case 1:
                return compareReports((InstrumentData) left, (InstrumentData) right);
            case 2:
                // Larger timestamps sort first: left 200 against right 100 gives -1 because 100 <
                // 200.
                ErrorReportData entry = (ErrorReportData) left;
                ErrorReportData otherEntry = (ErrorReportData) right;
                Intrinsics.checkNotNullExpressionValue(otherEntry, "o2");
                Objects.requireNonNull(entry);
                Long timestamp = (Long) entry.getParameters().opt("timestamp");
                if (timestamp != null) {
                    long longValue = timestamp.longValue();
                    Long otherTimestamp = (Long) otherEntry.getParameters().opt("timestamp");
                    // If left has a timestamp and right has none, result keeps its initial 1, so
                    // entries lacking a timestamp come before those that have one.
                    if (otherTimestamp != null) {
                        long otherValue = otherTimestamp.longValue();
                        if (otherValue < longValue) {
                            result = -1;
                        } else if (otherValue == longValue) {
                            result = 0;
                        } else {
                            result = 1;
                        }
                    }
                } else {
                    // Left lacks a timestamp: 0 when right lacks one too, otherwise -1 so left
                    // comes first.
                    result = otherEntry.getParameters().opt("timestamp") == null ? 0 : -1;
                }
                return result;
            case 3:
                // compareValues orders a null value before any non-null one.
                return ComparisonsKt.compareValues(((Server) left).getPingTime(), ((Server) right).getPingTime());
            case 4:
                return ComparisonsKt.compareValues(((Server) left).getTitle(), ((Server) right).getTitle());
            case 5:
                // Arguments are swapped, so a higher rank sorts first.
                return ComparisonsKt.compareValues(((Server) right).getRank(), ((Server) left).getRank());
            case 6:
                // Arguments are swapped, so constructors with more parameters sort first.
                return ComparisonsKt.compareValues(((Constructor) right).getParameterTypes().length, ((Constructor) left).getParameterTypes().length);
            default:
                String first = (String) left;
                String second = (String) right;
                Intrinsics.checkNotNullParameter(first, "a");
                Intrinsics.checkNotNullParameter(second, "b");
                // Only the shared length is scanned; for example "abcdXa" against "wxyzXb" match
                // at index 4, then 'a' < 'b' at index 5 gives -1.
                int min = Math.min(first.length(), second.length());
                int charResult;
                // Characters before index 4 are ignored.
                int position = 4;
                while (true) {
                    if (position >= min) {
                        charResult = 0;
                        break;
                    }
                    char firstChar = first.charAt(position);
                    char secondChar = second.charAt(position);
                    if (firstChar == secondChar) {
                        position++;
                    } else if (Intrinsics.compare(firstChar, secondChar) < 0) {
                        charResult = -1;
                        break;
                    } else {
                        charResult = 1;
                        break;
                    }
                }
                // When the scanned parts match, the shorter string sorts first; strings of length
                // 4 or less compare by length alone.
                if (charResult != 0) {
                    return charResult;
                }
                int firstLength = first.length();
                int secondLength = second.length();
                if (firstLength == secondLength) {
                    return 0;
                }
                if (firstLength < secondLength) {
                    return -1;
                }
                // Reached only when first is longer, where result still holds its initial 1.
                return result;
        }
    }

    public ReportComparator(int mode) {
        this.mode = mode;
    }
}
