package app.http;

/**
 * The holder of the HTTP cache journal's fault flag, set by Function1ByKind's default kind when a
 * journal write fails (handed in by the cache that owns it).
 */
public final class ResponseHolder {
    public boolean cancelled;
}
