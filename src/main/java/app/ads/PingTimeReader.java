/*
 * Reads ping command output from a stream, line by line on the coroutine's thread, and takes the
 * average round-trip time from the summary line. Each parsed value is stored on the Server as its
 * ping time, and the optional callback is then given the server. The stream is closed when reading
 * ends or fails. An IOException is only printed, and the ping time is left unchanged.
 */
package app.ads;

import android.text.TextUtils;

import com.soltanor.proxy.fast.stable.persistence.Server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;
import kotlin.ResultKt;

public final class PingTimeReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String streamName;
    public final InputStream stream;
    public final Server server;
    public final Function1 callback;

    public PingTimeReader(String streamName, InputStream stream, Server server, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.streamName = streamName;
        this.stream = stream;
        this.server = server;
        this.callback = callback;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        return new PingTimeReader(this.streamName, this.stream, this.server, this.callback, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        PingTimeReader reader = (PingTimeReader) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends, so the whole read runs inside invoke.
        reader.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(this.stream));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // The "avg" line holds the average time between the first "/" after index 20 and the next "."
                if (StringsKt.contains(line, "avg", false)) {
                    int slash = StringsKt.indexOf(line, "/", 20, false);
                    int dot = StringsKt.indexOf(line, ".", slash, false);
                    String avgMillis = line.substring(slash + 1, dot);
                    // Only a digits-only slice is applied; "20" is stored as 20.
                    if (TextUtils.isDigitsOnly(avgMillis)) {
                        Server server = this.server;
                        server.setPingTime(Long.parseLong(avgMillis));
                        Function1 callback = this.callback;
                        // If several lines contain "avg", the callback fires once for each, always
                        // with the same Server object.
                        if (callback != null) {
                            callback.invoke(this.server);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The raw stream is closed first, then the reader that wraps it.
                InputStream stream = this.stream;
                if (stream != null) {
                    stream.close();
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
