// Stand-in for the VPN core's guarded process (GuardedProcessPool; the module is not served): the
// process it runs and the reader of its output.
package shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.jvm.functions.Function1;

public final class ProcessRunner {
    public Process process;

    /** Hands each line of the stream to the callback until the stream ends. */
    public static void readStream(ProcessRunner runner, InputStream stream, Function1 callback) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            for (String line; (line = reader.readLine()) != null; ) {
                callback.invoke(line);
            }
        } catch (IOException ignored) {
            // The process ended.
        }
    }
}
