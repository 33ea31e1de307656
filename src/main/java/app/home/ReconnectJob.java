package app.home;

import android.view.View;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.tools.ServerStatus;
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

/**
 * After the user picked another server: waits until Home shows the old connection stopped, then
 * taps the connect button, as the other auto-connect jobs do.
 */
public final class ReconnectJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;
    public int label;

    public ReconnectJob(HomeFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReconnectJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ReconnectJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label != 0 && this.label != 1) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(result);
        // Until Home shows the old connection gone (its disconnect flow has run), look again
        // every 100 ms: a tap before then would be taken for a disconnect.
        while (HomeViewModel.serverStatus.getValue() != ServerStatus.Default) {
            this.label = 1;
            if (DelayKt.delay(100L, this) == suspended) {
                return suspended;
            }
        }
        View connect = this.fragment.findView(R.id.rocket_go);
        if (connect != null) {
            connect.callOnClick();
        }
        return Unit.INSTANCE;
    }
}
