package logging;

import timber.log.Timber;

/** The VPN core's log (Timber) as the profile reads call it. */
public final class LogHelper {
    public static final LogHelper logger = new LogHelper();

    private LogHelper() {
    }

    public void logError(Throwable throwable) {
        Timber.Forest.w(throwable);
    }
}
