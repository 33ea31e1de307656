package app.coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import app.tracking.AppLog;

/**
 * The app's handler of failed background jobs (kind names the job: 2 record upload, 3 event
 * upload, 5 native ad load): the failure is logged and goes no further.
 */
public final class JobErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;

    public JobErrorHandler(int kind) {
        super(CoroutineExceptionHandler.Key);
        this.kind = kind;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        AppLog.logError("job " + kind + " failed: " + exception);
    }
}
