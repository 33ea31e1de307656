/*
 * Coroutine body that publishes a given server list to the view model and then turns off its
 * loading flag. invoke runs a fresh copy from create with the given completion, and invokeSuspend
 * completes without suspending.
 */
package app.servers;

import com.soltanor.proxy.fast.stable.ui.servers.ServerViewModel;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ServerListUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ServerViewModel model;
	public final List servers;

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		// Setting servers before clearing loading makes the list change first and the loading flag
		// drop second.
		this.model.servers.setValue(this.servers);
		this.model.loading.setValue(Boolean.FALSE);
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new ServerListUpdate(this.model, this.servers, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((ServerListUpdate)create((CoroutineScope) scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
	}

	public ServerListUpdate(ServerViewModel model, List servers, Continuation completion) {
		super(2, completion);
		this.model = model;
		this.servers = servers;
	}

}
