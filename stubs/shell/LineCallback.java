// Stand-in for the VPN core's process output logger (the module is not served): logs each line of
// a guarded process under its tag (kind 0 = its error output).
package shell;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LineCallback implements Function1<String, Unit> {
    public final String tag;
    public final int kind;

    public LineCallback(String tag, int kind) {
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public Unit invoke(String line) {
        if (kind == 0) {
            Log.e(tag, line);
        } else {
            Log.i(tag, line);
        }
        return Unit.INSTANCE;
    }
}
