package app.http;

/**
 * The HTTP cache journal's fault flag, set by ActionLambda's default kind when a journal write
 * fails (handed in by the cache that owns it).
 */
public final class CacheJournal {
    public boolean hasJournalErrors;
}
