/*
 * Coroutine body that only switches the server view model's loading flag off. invoke creates a
 * fresh instance through create with the given completion and runs invokeSuspend directly, which
 * finishes without suspending.
 */
package app.servers;

import com.soltanor.proxy.fast.stable.ui.servers.ServerViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadingResetJob extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ServerViewModel model;

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((LoadingResetJob)create((CoroutineScope) scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// throwOnFailure rethrows when the incoming result carries an exception, before the flag
		// is touched.
		ResultKt.throwOnFailure(result);
		this.model.loading.setValue(Boolean.FALSE);
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new LoadingResetJob(this.model, completion);
	}

	public LoadingResetJob(ServerViewModel model, Continuation completion) {
		super(2, completion);
		this.model = model;
	}

}
