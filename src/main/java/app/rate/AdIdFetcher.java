/*
 * Coroutine body that reads the device advertising identifier by binding to the Google Play
 * services identifier service and making one raw binder transaction. The result goes into a Ref
 * holder shared with the caller, is stored in app preferences under google_identify and is passed
 * to the callback. AdIdServiceConnection hands the binder between threads through its one-slot
 * queue, and the binding is released in a finally block once the transaction has finished or
 * failed.
 */
package app.rate;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ads.AppPrefs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class AdIdFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    /**
     * Holder shared with the caller; it keeps its previous element when binding is refused, and
     * that element is what gets saved and delivered.
     */
    public final Ref.ObjectRef result;

    public final Function1 callback;

    public AdIdFetcher(Context context, Ref.ObjectRef result, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AdIdFetcher(this.context, this.result, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a new instance for the given completion and runs the body at once; Unit is
        // always returned.
        AdIdFetcher fetcher = (AdIdFetcher) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        fetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            try {
                this.context.getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (Exception ignored) {
            }
            AdIdServiceConnection connection = new AdIdServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(\"com.google.andro\u2026\"com.google.android.gms\")");
            // If binding is refused, the binder steps are skipped and the holder's existing
            // element is saved and passed on.
            if (this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    Ref.ObjectRef holder = this.result;
                    // A connection may be consumed only once; a second use throws
                    // IllegalStateException.
                    if (connection.consumed) {
                        throw new IllegalStateException("Check failed.");
                    }
                    connection.consumed = true;
                    // Blocks until onServiceConnected puts the binder; since that callback arrives
                    // on the main thread, running this body on the main thread would wait forever.
                    IBinder binder = connection.binders.take();
                    Parcel data = Parcel.obtain();
                    Intrinsics.checkNotNullExpressionValue(data, "obtain()");
                    Parcel reply = Parcel.obtain();
                    Intrinsics.checkNotNullExpressionValue(reply, "obtain()");
                    String advertisingId;
                    try {
                        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        Intrinsics.checkNotNull(binder);
                        // Sends transaction 1 after writing the interface token; readException
                        // rethrows any remote error before the string is read.
                        binder.transact(1, data, reply, 0);
                        reply.readException();
                        advertisingId = reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    holder.element = advertisingId;
                } finally {
                    // Unbinds whether the transaction succeeded or threw.
                    this.context.unbindService(connection);
                }
            }
            AppPrefs.putStringPref("google_identify", (String) this.result.element);
            this.callback.invoke(this.result.element);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows the original Throwable without wrapping, checked exceptions included.
            throw rethrow(thrown);
        }
    }

    /* Rethrows checked exceptions from the binder call without declaring them. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
