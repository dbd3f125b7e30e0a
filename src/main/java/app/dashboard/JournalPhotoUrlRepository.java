/*
 * Pairs the photo upload API, which JournalPhotoResolver asks for upload URLs, with a FileStore.
 */
package app.dashboard;

import upload.PhotoUploadApi;

import filestore.FileStore;

public final class JournalPhotoUrlRepository {
	public final PhotoUploadApi api;
	public final FileStore clock;

	public JournalPhotoUrlRepository(final PhotoUploadApi api, final FileStore clock) {
		this.api = api;
		this.clock = clock;
	}
}
