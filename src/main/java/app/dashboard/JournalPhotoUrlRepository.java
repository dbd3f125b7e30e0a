package app.dashboard;

import upload.UploadApi;

import filestore.FileStore;

/**
 * Holds the upload API and file store used to resolve photo URLs.
 */
public final class JournalPhotoUrlRepository {
	public final UploadApi api;
	public final FileStore clock;

	public JournalPhotoUrlRepository(final UploadApi api, final FileStore clock) {
		this.api = api;
		this.clock = clock;
	}
}
