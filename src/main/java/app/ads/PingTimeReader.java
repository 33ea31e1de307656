package app.ads;

import android.text.TextUtils;

import com.soltanor.proxy.fast.stable.persistence.Server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.text.StringsKt;
import kotlin.ResultKt;

/**
 * Reads ping output line by line and sets the server's ping time from the average on the summary
 * line.
 */
public final class PingTimeReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String host;
    public final InputStream stdoutLines;
    public final Server server;
    public final Function1 callback;

    public PingTimeReader(String str, InputStream inputStream, Server server, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.host = str;
        this.stdoutLines = inputStream;
        this.server = server;
        this.callback = callback;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new PingTimeReader(this.host, this.stdoutLines, this.server, this.callback, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PingTimeReader reader = (PingTimeReader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        reader.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(this.stdoutLines));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // The "avg" line holds the average time between the first "/" after index 20 and the next "."
                if (StringsKt.contains(readLine, "avg", false)) {
                    int indexOf = StringsKt.indexOf(readLine, "/", 20, false);
                    int indexOf2 = StringsKt.indexOf(readLine, ".", indexOf, false);
                    String substring = readLine.substring(indexOf + 1, indexOf2);
                    // Only an all-digit slice is parsed, so a slice such as "24.7/30" is skipped
                    // without throwing.
                    if (TextUtils.isDigitsOnly(substring)) {
                        Server server = this.server;
                        // The server is updated before the callback runs. The callback runs once
                        // for every matching line and is skipped when null.
                        server.setPingTime(new Long(Long.parseLong(substring)));
                        Function1 callback = this.callback;
                        if (callback != null) {
                            callback.invoke(this.server);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed even on error. Closing both the reader and the stream it wraps
            // is done inside one catch, so a failure on the first close skips the second.
            try {
                InputStream inputStream = this.stdoutLines;
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
