/*
 * Holds one JournalConfigRepository in a public final field, set once at construction.
 */
package app.dashboard;

import app.repository.JournalConfigRepository;

public final class ChallengeCacheHolder {
    public final JournalConfigRepository cache;

    public ChallengeCacheHolder(final JournalConfigRepository cache) {
        this.cache = cache;
    }
}
