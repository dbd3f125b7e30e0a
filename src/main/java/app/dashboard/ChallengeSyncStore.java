/*
 * Holds a JournalEntryRepository in a public final field fixed by its constructor.
 */
package app.dashboard;

import app.repository.JournalEntryRepository;

public final class ChallengeSyncStore {
    public final JournalEntryRepository store;

    public ChallengeSyncStore(final JournalEntryRepository store) {
        this.store = store;
    }
}
