/*
 * Groups a photo resolver, the settings store and an operation queue as public final fields set
 * once by the constructor, so the three travel together.
 */
package app.dashboard;

import co.sylavik.shared.operation.OperationQueue;

public final class JournalPhotoOperation {
	public final JournalPhotoResolver resolver;
	public final ChallengeSettingsStore store;
	public final OperationQueue operationQueue;

	public JournalPhotoOperation(
			final JournalPhotoResolver resolver, final ChallengeSettingsStore store,
			final OperationQueue operationQueue) {
		this.resolver = resolver;
		this.store = store;
		this.operationQueue = operationQueue;
	}
}
