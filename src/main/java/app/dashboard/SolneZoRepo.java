/*
 * Pairs a journal entry repository with a journal config repository; ChallengeFilter mode 0 casts
 * its context to this type and only null-checks it.
 */
package app.dashboard;

import app.repository.JournalConfigRepository;
import app.repository.JournalEntryRepository;

public final class SolneZoRepo {
    public final JournalEntryRepository remoteSource;
    public final JournalConfigRepository localSource;

    public SolneZoRepo(
            final JournalEntryRepository remoteSource,
            final JournalConfigRepository localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }
}
