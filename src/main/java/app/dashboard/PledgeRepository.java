/*
 * Holds a journal entry repository and a file store, both public final fields assigned once at
 * construction.
 */
package app.dashboard;

import app.repository.JournalEntryRepository;

import filestorage.FileStorage;
import filestore.FileStore;

public final class PledgeRepository {
	public final JournalEntryRepository store;
    public final FileStore clock;

    public PledgeRepository(final JournalEntryRepository store, final FileStorage clock) {
		this.store = store;
		this.clock = clock;
	}
}
