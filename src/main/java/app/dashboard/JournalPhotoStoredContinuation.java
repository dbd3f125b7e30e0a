package app.dashboard;

import java.util.Optional;

import tasks.Continuation;
import tasks.Task;

/**
 * Runs after a journal entry with its resolved photo URL was stored: a failed store is passed on,
 * otherwise the resolved URL (null when there is none) is the result.
 */
public final class JournalPhotoStoredContinuation implements Continuation<Object, String> {
	public final JournalPhotoResolver resolver;
	public final String localUri;
	public final Optional<String> resolvedUrl;

	public JournalPhotoStoredContinuation(final JournalPhotoResolver resolver, final String localUri,
			final Optional<String> resolvedUrl) {
		this.resolver = resolver;
		this.localUri = localUri;
		this.resolvedUrl = resolvedUrl;
	}

	@Override
	public final String then(final Task<Object> task) throws Exception {
		if (task.isFaulted()) {
			throw task.getError();
		}
		return resolvedUrl.orElse(null);
	}
}
