/*
 * Carries a JournalDayNoteRepository in a public final field set at construction.
 */
package app.dashboard;

import app.repository.JournalDayNoteRepository;

public final class ChallengeStatusSource {
	public final JournalDayNoteRepository source;

	public ChallengeStatusSource(final JournalDayNoteRepository source) {
		this.source = source;
	}
}
