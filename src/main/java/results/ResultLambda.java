/*
 * One function object serves two actions chosen by kind: kind 3 reads a string extra from the
 * activity's launch intent, and every other value finishes the activity and returns Unit.
 */
package results;

import com.soltanor.proxy.fast.stable.ui.result.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The result screen's functions (kind): 3 its result type (the TYPE_FUNCTION extra), 4 close it. */
public final class ResultLambda extends Lambda implements Function0 {
    public final ResultActivity activity;
    public final int kind;

    public ResultLambda(ResultActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 3) {
            // Null when the intent carries no extras or no TYPE_FUNCTION entry.
            return this.activity.getIntent().getExtras() == null ? null : this.activity.getIntent().getExtras().getString("TYPE_FUNCTION");
        }
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
