/*
 * Wraps a single JournalEntryRepository in a public final field fixed at construction.
 */
package app.dashboard;

import app.repository.JournalEntryRepository;

public final class ChallengeSettingsStore {
	public final JournalEntryRepository store;

	public ChallengeSettingsStore(final JournalEntryRepository store) {
		this.store = store;
	}
}
