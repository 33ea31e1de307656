/*
 * Static helpers for an Android app that watch package install and removal broadcasts, turn a
 * blocking HTTP connection into a suspending call, and read a throwable's message or a package's
 * signing certificates. Static setup finds a declared FileDescriptor method by reflection and
 * prepares a lazily computed value, both shared as public fields.
 */
package app.pkg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;

import java.io.FileDescriptor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.proxy.support.Function1ByKind;
import app.proxy.support.LazyInitializers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineStart;

public abstract class AppUtils {
    public static final Lazy parseNumericAddress;
    public static final Method getIntMethod;

    static {
        // Any failure, such as getDeclaredMethod finding no method named getInt$, is rethrown
        // unchanged and so aborts class initialisation.
        try {
            getIntMethod = FileDescriptor.class.getDeclaredMethod("getInt$");
            parseNumericAddress = LazyKt.lazy(LazyInitializers.PARSE_NUMERIC_ADDRESS);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Notifies the action whenever a package is installed or removed
    public static BroadcastReceiver registerPackageReceiver(final Context context, final Function0 branch) {
        final PackageReceiver receiver = new PackageReceiver(branch, true);

        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        filter.addDataScheme("package");
        // The receiver stays registered until the caller unregisters the returned instance.
        context.registerReceiver(receiver, filter);

        return receiver;
    }

    /**
     * The unchecked cast is erased, so any throwable, checked or not, is thrown as is; the
     * RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    // Runs the block on the connection in the background; cancelling disconnects the connection
    public static final Object awaitResponse(final HttpURLConnection connection, final Function2 block, final Continuation $completion) {
        // Wraps the intercepted caller continuation so that the background coroutine can resume it
        // with the block's outcome.
        final CancellableContinuationImpl safeContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted($completion), 1);
        safeContinuation.initCancellability();
        safeContinuation.invokeOnCancellation(new Function1ByKind(connection, 4));
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AwaitResponseCoroutine(safeContinuation, block, connection, null));
        // Holds COROUTINE_SUSPENDED while the background work is still running, or the value if it
        // has already resumed; either way the caller gets it back.
        final Object result = safeContinuation.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return result;
    }

    public static final String getMessageOrName(final Throwable t) {
        Intrinsics.checkNotNullParameter(t, "<this>");
        final String localizedMessage = t.getLocalizedMessage();
        // For example, an exception created without a message returns its class name, such as
        // java.lang.IllegalStateException.
        return (localizedMessage != null) ? localizedMessage : t.getClass().getName();
    }

    public static final Signature[] getSignatures(final PackageInfo packageInfo) {
        Intrinsics.checkNotNullParameter(packageInfo, "<this>");
        // API level 28 added signingInfo; older releases read the signatures field instead.
        if (Build.VERSION.SDK_INT >= 28) {
            return packageInfo.signingInfo.getApkContentsSigners();
        }
        return packageInfo.signatures;
    }
}
