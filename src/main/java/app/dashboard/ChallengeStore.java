/*
 * Wraps one JournalEntryRepository; the public final field is set once in the constructor.
 */
package app.dashboard;

import app.repository.JournalEntryRepository;

public final class ChallengeStore {
    public final JournalEntryRepository store;

    public ChallengeStore(final JournalEntryRepository store) {
        this.store = store;
    }
}
