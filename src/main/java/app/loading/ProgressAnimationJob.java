/*
 * Coroutine body launched for the loading screen's final progress phase. It animates the
 * pro_percent bar from its current value to 100 over half a second. It then attaches a variant-1
 * ProgressAnimatorListener, which runs the given callback when this run ends, but only if the
 * loading activity is resumed at that moment.
 */
package app.loading;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.ui.loading.LoadingActivity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class ProgressAnimationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ValueAnimator animator;
    public final LoadingActivity activity;
    public final Function0 callback;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Starting from the bar's current progress avoids a jump back. For example, at 40 the
        // animator runs from 40 to 100 in 500 ms.
        this.animator.setIntValues(((ProgressBar) this.activity.findView(R.id.pro_percent)).getProgress(), 100);
        this.animator.setDuration(500L);
        // This clears the listener from the earlier phase. That listener's end handler launches
        // this job, so if it stayed attached, this run's end would launch the job again.
        this.animator.removeAllListeners();
        this.animator.start();
        // The listener is added after start. It still gets the end event, and its start handler
        // does nothing anyway.
        this.animator.addListener(new ProgressAnimatorListener(this.activity, this.callback, 1));
        return Unit.INSTANCE;
    }

    public ProgressAnimationJob(ValueAnimator animator, LoadingActivity activity, Function0 callback, Continuation continuation) {
        super(2, continuation);
        this.animator = animator;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ProgressAnimationJob(this.animator, this.activity, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ProgressAnimationJob progressAnimationJob = (ProgressAnimationJob) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        progressAnimationJob.invokeSuspend(unit);
        return unit;
    }
}
