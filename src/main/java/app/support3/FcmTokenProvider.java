/*
 * Supplies the Firebase Cloud Messaging token and caches it in token. observeName returns a
 * completed task when a token is cached. Otherwise it starts a FirebaseMessaging request and
 * forwards the request's success and failure to a new task source. getName blocks on that task and
 * stores the result.
 */
package app.support3;

import app.language.LocaleNameSource;
import co.sylavik.shared.Ln;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.RuntimeAssert;
import com.google.firebase.messaging.FirebaseMessaging;
import text.StringUtils;
import tasks.Task;
import tasks.TaskCompletionSource;

public final class FcmTokenProvider implements LocaleNameSource {
	public String token;

	@Override
	public final String getName() {
		// getName waits for the task to finish, so it first asserts that it is not on the main
		// thread.
		RuntimeAssert.assertInBackground("Getting fcm Token should be performed in Background Thread");
		if (StringUtils.isEmpty(token)) {
			try {
				token = (String) MiscUtils.getResult(observeName());
			} catch (Exception e) {
				// On failure the error is logged and the still-empty token is returned, so the
				// next call tries again.
				Ln.e("AndroidFcmTokenProvider", e, "Unable to get fcm token.");
			}
		}
		return token;
	}

	@Override
	public final Task<String> observeName() {
		if (StringUtils.isEmpty(token)) {
			TaskCompletionSource<String> taskCompletionSource = new TaskCompletionSource<>();
			FirebaseMessaging.c()
					.d()
					.addOnSuccessListener(new ResultForwarder(taskCompletionSource, 0))
					.addOnFailureListener(new CompletionForwarder(taskCompletionSource, 0));
			return taskCompletionSource.task;
		} else {
			return Task.forResult(token);
		}
	}

}
