package app.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import app.proxy.support.ActionLambda;
import coroutines.CoroutineLauncher;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The VPN module's utils that AppUtils puts together (AppUtils itself cannot load on a JVM: its
 * initializer needs Android's FileDescriptor.getInt$).
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsPartsTest {

    @Test
    public void packageReceiverRunsOnEachBroadcastAndOneTimeOnlyOnTheFirst() {
        Context context = RuntimeEnvironment.getApplication();
        int[] runs = new int[2];
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(new PackageReceiver(() -> { runs[0]++; return Unit.INSTANCE; }, true), filter);
        context.registerReceiver(new PackageReceiver(() -> { runs[1]++; return Unit.INSTANCE; }, false), filter);
        for (int i = 0; i < 2; i++) {
            context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:some.app")));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, runs[0]);
        assertEquals(2, runs[1]);
    }

    @Test
    public void fetchResumesWithTheBlocksResultOrFailureAndCancellingDisconnects() throws Exception {
        boolean[] disconnected = new boolean[1];
        HttpURLConnection connection = new HttpURLConnection(new URL("http://127.0.0.1/")) {
            @Override public void disconnect() { disconnected[0] = true; }
            @Override public boolean usingProxy() { return false; }
            @Override public void connect() { }
        };
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        Continuation<Object> waiting = new Continuation<Object>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) { results.add(result); }
        };

        fetch(waiting, (conn, cont) -> conn == connection ? "read" : "wrong connection", connection);
        assertEquals("read", results.poll(10, TimeUnit.SECONDS));
        // A block that suspends: its later result is handed on.
        fetch(waiting, (conn, cont) -> {
            new Thread(() -> ((Continuation<Object>) cont).resumeWith("later")).start();
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }, connection);
        assertEquals("later", results.poll(10, TimeUnit.SECONDS));
        fetch(waiting, (conn, cont) -> { throw new IllegalStateException("refused"); }, connection);
        Object failed = results.poll(10, TimeUnit.SECONDS);
        assertEquals("refused", assertThrows(IllegalStateException.class, () -> ResultKt.throwOnFailure(failed)).getMessage());

        // awaitResponse's cancellation handler (ActionLambda kind 4) disconnects the connection.
        CancellableContinuationImpl<Object> request = new CancellableContinuationImpl<>(waiting, 1);
        request.initCancellability();
        request.invokeOnCancellation(new ActionLambda(connection, 4));
        assertEquals(IntrinsicsKt.getCOROUTINE_SUSPENDED(), request.getResult());
        request.cancel(null);
        assertTrue(disconnected[0]);
        Object cancelled = results.poll(10, TimeUnit.SECONDS);
        assertThrows(CancellationException.class, () -> ResultKt.throwOnFailure(cancelled));
    }

    private static void fetch(Continuation<Object> waiting, Function2<Object, Object, Object> block, HttpURLConnection connection) {
        CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), new FetchCoroutine$getIntMethod(waiting, block, connection, null), 2);
    }
}
