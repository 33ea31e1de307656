package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * The app's merged coroutine builders (one class under every launcher alias): launch with its
 * default arguments, handed on to kotlinx.coroutines.
 */
public final class CoroutineLauncher {

    private CoroutineLauncher() {
    }

    /** scope.launch(context) { block }; a null context (mask bit 1) means none. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, ctx, CoroutineStart.DEFAULT, block);
    }

    /** A job for a new scope: a failed child does not cancel its siblings. */
    public static CompletableJob createJob() {
        return SupervisorKt.SupervisorJob(null);
    }
}
