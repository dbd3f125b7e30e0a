/*
 * Bundles the continuations that run after various Tasks complete; each is picked by the id given
 * at construction. Several branches map a finished task to a plain value, some with a fallback
 * when the task faulted. Others log the error, wrap a result in a new Task, throw, or pass the
 * task on.
 */
package app.remoteconfig;

import co.sylavik.shared.Ln;
import co.sylavik.shared.feature.common.feed.data.model.json.CommentJson;
import co.sylavik.shared.feature.fileupload.data.model.json.FileUploadResponseJson;
import co.sylavik.shared.feature.notification.feed.data.model.NotificationsJson;
import co.sylavik.shared.operation.RemoteConfigForceFetchOperation;

import auth.AuthProvider;
import challenge.model.ChallengeList;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import events.NotificationEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;

import tasks.Continuation;
import tasks.Task;

// The id selects which continuation body runs.
public final class TaskContinuation implements Continuation {
    public final int id;

    public TaskContinuation(int id) {
        this.id = id;
    }

    @Override
    public final Object then(Task task) throws Exception {
        int i = this.id;
        switch (i) {
            case 0:
                // Used for the remote config fetch: a failure is only logged, and null is returned
                // either way.
                if (task.isFaulted()) {
                    Ln.w("RemoteConfig", task.getError(), "Unable to fetch config");
                }
                return null;
            case 1:
                List arrayList = (List) task.getResult();
                List arrayList2 = new ArrayList();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    CommentJson commentJson = (CommentJson) it.next();
                    try {
                        // A comment that fails to map is logged and dropped, so the returned list
                        // can be shorter than the input. With inputs A, B and C where B fails, the
                        // result holds mapped A and C.
                        arrayList2.add(commentJson.mapToDomain());
                    } catch (Exception e) {
                        Ln.e("FeedApiImpl", e, "Cannot deserialize Comment");
                    }
                }
                return Task.forResult(arrayList2);
            case 2:
                Object[] objArr = new Object[1];
                FirebaseUser user = ((AuthResult) task.getResult()).getUser();
                objArr[0] = user.getUid();
                Ln.i("UserAuthManager", "User signed in anonymously to: %s", objArr);
                AuthProvider.AuthUserInfo userInfo = new AuthProvider.AuthUserInfo();
                userInfo.uid = user.getUid();
                return userInfo;
            case 3:
                // Throws no matter what state the task is in.
                throw new IllegalStateException("Cannot get Auth Token, user has been logged out");
            case 4:
                // True only when the task did not fault and produced a non-null result.
                return Boolean.valueOf((task.isFaulted() || task.getResult() == null) ? false : true);
            case 5:
                return Optional.of(((FileUploadResponseJson) task.getResult()).url);
            case 6:
                // Falls back to 0 unseen notifications when the request faulted.
                return Integer.valueOf(task.isFaulted() ? 0 : ((NotificationsJson) task.getResult()).unseen);
            case 7:
                if (task.isFaulted()) {
                    Ln.w("DailyCoachingNotificationScheduler", task.getError(), "error onDailyCoachSync");
                }
                return NotificationEvent.INSTANCE;
            case 8:
                // True only for a successful load that contains at least one challenge group.
                return Boolean.valueOf((task.isFaulted() || ((ChallengeList) task.getResult()).challengeGroupModels().isEmpty()) ? false : true);
            case 9:
                // A failure stays a failed Task carrying the same error; a success becomes a Task
                // of TRUE.
                return task.isFaulted() ? Task.forError(task.getError()) : Task.forResult(Boolean.TRUE);
            case 10:
                return RemoteConfigForceFetchOperation.handleFetchResult(task);
            default:
                Executor executor = Task.UI_THREAD_EXECUTOR;
                // A faulted task is swapped for a successful one with a null result, so a chain of
                // sequential tasks goes on past the failure instead of stopping.
                if (task.isFaulted()) {
                    Ln.d("Task", task.getError(), "One of the sequential Tasks failed, continuing with next one.");
                    task = Task.forResult(null);
                }
                return task;
        }
    }
}
