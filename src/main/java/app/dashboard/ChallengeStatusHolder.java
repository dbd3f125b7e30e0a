/*
 * Holds one JournalDayNoteRepository as a public final field assigned once by its constructor.
 */
package app.dashboard;

import app.repository.JournalDayNoteRepository;

public final class ChallengeStatusHolder {
    public final JournalDayNoteRepository source;

    public ChallengeStatusHolder(final JournalDayNoteRepository source) {
        this.source = source;
    }
}
