package app.loading;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.io.InputStream;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import shell.LineCallback;
import shell.ProcessRunner;

/**
 * Variants 0 and 1 read $reader as an optional extras producer and $error as the activity. Other
 * variants read $reader as a ProcessRunner and $error as the String given to LineCallback.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {

    public final int variant;
    public final Object $reader;
    public final Object $error;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return getExtras();
            case 1:
                return getExtras();
            default:
                ProcessRunner processRunner = (ProcessRunner) this.$reader;
                Process process = processRunner.process;
                // An unset process throws an uninitialized-property exception naming process.
                if (process == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("process");
                    throw null;
                }
                InputStream errorStream = process.getErrorStream();
                Intrinsics.checkNotNullExpressionValue(errorStream, "process.errorStream");
                ProcessRunner.readStream(processRunner, errorStream, new LineCallback((String) this.$error, 0));
                return Unit.INSTANCE;
        }
    }

    public final CreationExtras getExtras() {
        CreationExtras creationExtras;
        Function0 adVoidAction = (Function0) this.$reader;
        // Uses the activity's default extras when there is no producer or the producer returns
        // null.
        return (adVoidAction == null || (creationExtras = (CreationExtras) adVoidAction.invoke()) == null) ? ((ComponentActivity) this.$error).getDefaultViewModelCreationExtras() : creationExtras;
    }

    public CreationExtrasProvider(Object obj, Object obj2, int variant) {
        super(0);
        this.variant = variant;
        this.$reader = obj;
        this.$error = obj2;
    }
}
