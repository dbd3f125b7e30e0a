package app.dashboard;

import app.repository.JournalEntryRepository;

import files.DefaultFileStore;
import filestore.FileStore;

/**
 * Holds an entry repository and a file store, both fixed at construction.
 */
public final class PledgeRepository {
	public final JournalEntryRepository store;
    public final FileStore clock;

    public PledgeRepository(final JournalEntryRepository store, final DefaultFileStore clock) {
		this.store = store;
		this.clock = clock;
	}
}
