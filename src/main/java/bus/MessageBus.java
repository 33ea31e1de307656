package bus;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import events.EventChannel;

/**
 * The app's keyed event bus over LiveData. Each key has one channel; a value posted on it is kept
 * (sticky) and handed to every observer that registers later, newest version only.
 */
public final class MessageBus {
    public static final MessageBus instance = new MessageBus();
    public static final Executors executors = new Executors();
    private static final Map<String, EventChannel> channels = new HashMap<>();

    private MessageBus() {
    }

    public static synchronized EventChannel get(String key) {
        EventChannel channel = channels.get(key);
        if (channel == null) {
            channel = new EventChannel();
            channels.put(key, channel);
        }
        return channel;
    }

    public static final class Executors {
        private final Handler handler = new Handler(Looper.getMainLooper());
        public final Executor mainThread = handler::post;
    }
}
