/*
 * Bridges an asynchronous OkHttp call to a suspended coroutine. After an unsuccessful delivery it
 * launches a job that raises the retry count of the sent items. continuation resumes with FALSE on
 * an IOException and with TRUE whenever any response arrives, including a non-200 one. Both paths
 * act only while scope is active, so after cancellation nothing is resumed and no retry job is
 * started.
 */
package app.rate;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;

public final class ResponseCallback implements Callback {
    public final CoroutineScope scope;
    public final CancellableContinuation continuation;
    public final List items;

    @Override
    public final void onFailure(Call call, IOException e) {
        if (CoroutineScopeKt.isActive(scope)) {
            // The retry job gets its own IO scope and supervisor, so it does not depend on the
            // caller's scope that is resumed on the next line.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RetryOnFailureJob(items, null));
            this.continuation.resume(Boolean.FALSE, null);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (CoroutineScopeKt.isActive(scope)) {
            // A non-200 status counts as a failed attempt for the items, yet the coroutine is
            // still resumed with TRUE below.
            if (response.code() != 200) {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RetryOnErrorResponseJob(items, null));
            }
            this.continuation.resume(Boolean.TRUE, null);
        }
    }

    public ResponseCallback(CoroutineScope scope, CancellableContinuation continuation, List items) {
        this.scope = scope;
        this.continuation = continuation;
        this.items = items;
    }
}
