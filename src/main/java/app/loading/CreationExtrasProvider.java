/*
 * Puts two unrelated zero-argument jobs behind one Function0 and picks one by variant. One job
 * resolves the CreationExtras for a view model. The other drains a running process's error stream
 * line by line. The first and second fields are untyped and are cast per variant, so a wrong
 * pairing of constructor arguments and variant fails with a ClassCastException when invoked.
 */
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
 * Variants 0 and 1 read first as an optional extras producer and second as the activity. Other
 * variants read first as a ProcessRunner and second as the String given to LineCallback.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {

    public final int variant;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return getExtras();
            case 1:
                return getExtras();
            default:
                ProcessRunner processRunner = (ProcessRunner) this.first;
                Process process = processRunner.process;
                // process is a late-initialised field. Reading it before the runner has set it
                // throws an uninitialised-property error naming process.
                if (process == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("process");
                    throw null;
                }
                InputStream errorStream = process.getErrorStream();
                Intrinsics.checkNotNullExpressionValue(errorStream, "process.errorStream");
                // Each line of the error stream goes to a LineCallback built from the second value
                // and 0. This branch returns Unit only after readStream returns.
                ProcessRunner.readStream(processRunner, errorStream, new LineCallback((String) this.second, 0));
                return Unit.INSTANCE;
        }
    }

    public final CreationExtras getExtras() {
        CreationExtras creationExtras;
        Function0 producer = (Function0) this.first;
        // The producer's extras are used when there is a producer and it returns non-null. A null
        // producer or a null result falls back to the activity's default creation extras.
        return (producer == null || (creationExtras = (CreationExtras) producer.invoke()) == null) ? ((ComponentActivity) this.second).getDefaultViewModelCreationExtras() : creationExtras;
    }

    public CreationExtrasProvider(Object first, Object second, int variant) {
        super(0);
        this.variant = variant;
        this.first = first;
        this.second = second;
    }
}
