package app.http;

/**
 * The HTTP cache journal's fault flag, set by Function1ByKind's default kind when a journal write
 * fails (handed in by the cache that owns it).
 */
public final class CacheJournal {
    public boolean hasJournalErrors;
}
