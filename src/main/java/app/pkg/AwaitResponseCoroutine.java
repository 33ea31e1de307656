/*
 * A suspend lambda whose label field holds a two-step state: the first call runs the block with
 * the connection, and a later resume delivers the block's outcome. Either way that outcome goes to
 * the stored continuation, not to this lambda's completion, which only gets Unit.
 */
package app.pkg;

import java.net.HttpURLConnection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * AppUtils.awaitResponse's IO body: runs the block on the connection and resumes the waiting
 * continuation with the block's result, or with its failure.
 */
public final class AwaitResponseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Continuation continuation;
    public final Function2 block;
    public final HttpURLConnection connection;
    private int label;

    public AwaitResponseCoroutine(Continuation continuation, Function2 block, HttpURLConnection connection, Continuation completion) {
        super(2, completion);
        this.continuation = continuation;
        this.block = block;
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            if (this.label == 0) {
                // label is set before the block is called, with this lambda passed as the block's
                // continuation, so a resume after suspension takes the else branch instead of
                // running the block a second time.
                this.label = 1;
                // The block is a suspend function: it may suspend, and this body resumes with its result.
                result = this.block.invoke(this.connection, this);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            } else {
                // On resume, result holds the block's outcome; a failure is thrown here and
                // reaches the catch below.
                ResultKt.throwOnFailure(result);
            }
            this.continuation.resumeWith(result);
        } catch (Throwable e) {
            // A throwable from the block or from throwOnFailure is wrapped as a failure result, so
            // the waiting continuation still resumes.
            this.continuation.resumeWith(ResultKt.createFailure(e));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AwaitResponseCoroutine(this.continuation, this.block, this.connection, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AwaitResponseCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
