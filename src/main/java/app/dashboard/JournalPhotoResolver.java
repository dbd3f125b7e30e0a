/*
 * Resolves a journal entry's image reference to a URL task. It first builds a Task of
 * Optional<String>, then hands that Optional to CallbackDispatcher along with the entry and its
 * image reference, and the Task<String> the dispatcher returns becomes the result.
 */
package app.dashboard;

import java.util.Optional;

import app.tasks2.DispatchCallback;
import app.callbacks2.CallbackDispatcher;
import app.remoteconfig.TaskContinuation;

import text.StringUtils;

import filestore.FileStore;

import journal.JournalEntry;

import tasks.Task;
import tasks.Continuation;

public final class JournalPhotoResolver {
	public final JournalPhotoUrlRepository photoRepo;
	public final ChallengeSettingsStore challengeStore;
	public final FileStore clock;

	public JournalPhotoResolver(
			final ChallengeSettingsStore challengeStore,
			final JournalPhotoUrlRepository photoRepo,
			final FileStore clock) {
		this.challengeStore = challengeStore;
		this.photoRepo = photoRepo;
		this.clock = clock;
	}

	public final Task<String> resolvePhotoUrl(final JournalEntry entry) {
		final String uri = entry.getImageUri();
		final JournalPhotoUrlRepository repo = photoRepo;
		repo.getClass();
		final String localUri = entry.getImageUri();
		// No image gives an empty Optional, a value StringUtils.isUrl accepts is used as is, and
		// any other value first requests an upload URL from the photo API.
		final Task<Optional<String>> optionalUrlTask =
				localUri == null
						? Task.forResult(Optional.empty())
						: StringUtils.isUrl(localUri)
								? Task.forResult(Optional.of(localUri))
								: repo.api.getJournalEntryPhotoUploadUrl()
								.onSuccess(new DispatchCallback(15, repo, localUri))
								.continueWith(new TaskContinuation(5));
		return optionalUrlTask.onSuccessTask((Continuation) completed -> (Task) new CallbackDispatcher(15, this, entry, uri).apply(completed.getResult()));
	}
}
