/*
 * A suspend lambda with no suspension point, so disconnect runs on whichever dispatcher launches
 * it; Function1ByKind's kind 4 launches one on the IO dispatcher below API 26. create copies the
 * connection into a new instance for each launch.
 */
package app.net;

import java.net.HttpURLConnection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Closes a cancelled HTTP connection off the caller's thread (before API 26 disconnect may touch
 * the network).
 */
public final class ConnectionCloser extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HttpURLConnection connection;

    public ConnectionCloser(HttpURLConnection connection, Continuation continuation) {
        super(2, continuation);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before the connection is touched.
        ResultKt.throwOnFailure(result);
        this.connection.disconnect();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConnectionCloser(this.connection, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance bound to the given completion and runs its body at once with
        // Unit as the result.
        return ((ConnectionCloser) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
