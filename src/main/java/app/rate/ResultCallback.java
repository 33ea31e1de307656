/*
 * Resumes a suspended coroutine with the outcome of an asynchronous OkHttp call: FALSE on an
 * IOException, TRUE on any response. Nothing is resumed once scope is no longer active.
 */
package app.rate;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ResultCallback implements Callback {
    public final CoroutineScope scope;
    public final CancellableContinuation continuation;

    @Override
    public final void onFailure(Call call, IOException e) {
        if (CoroutineScopeKt.isActive(scope)) {
            this.continuation.resume(Boolean.FALSE, null);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (CoroutineScopeKt.isActive(scope)) {
            // The status code is not checked; a 500 response still resumes with TRUE.
            this.continuation.resume(Boolean.TRUE, null);
        }
    }

    public ResultCallback(CoroutineScope scope, CancellableContinuation continuation) {
        this.scope = scope;
        this.continuation = continuation;
    }
}
