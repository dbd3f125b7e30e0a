/*
 * Serves as one continuation type for several task chains, with kind choosing the mapping. Only
 * kinds 3, 5 and 6 and the default check whether the task faulted. Kinds 0 to 2 read the result
 * directly.
 */
package app.support3;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.feature.common.feed.data.model.json.CreatePostResponseJson;
import co.sylavik.shared.feature.fileupload.data.model.json.FileUploadResponseJson;

import java.util.Optional;

import events.NotificationEvent;
import tasks.Continuation;
import tasks.Task;

/**
 * Maps task results for several continuations, selected by kind.
 */
public final class ResultMapper implements Continuation {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        // The return type depends on kind: an Optional, a Task, a URL, a Boolean, null, or a
        // NotificationEvent.
        switch (kind) {
            case 0:
                // A null String result becomes Optional.empty().
                return Optional.ofNullable((String) task.getResult());
            case 1:
                final CreatePostResponseJson responseJson = (CreatePostResponseJson) task.getResult();
                // An exception from getId inside the try is logged and yields a completed task
                // holding an empty Optional.
                try {
                    return Task.forResult(Optional.of(responseJson.getId()));
                } catch (Exception e) {
                    Ln.e("FeedApiImpl", e, "Cannot deserialize Create Post response with id: " + responseJson.getId());
                    return Task.forResult(Optional.empty());
                }
            case 2:
                return ((FileUploadResponseJson) task.getResult()).url;
            case 3:
                // A faulted task maps to TRUE; otherwise the task's own Boolean is returned as it
                // is.
                return task.isFaulted() ? Boolean.TRUE : (Boolean) task.getResult();
            case 4:
                return Boolean.TRUE;
            case 5:
                if (task.isFaulted()) {
                    Ln.e("TodayPresenter", task.getError(), "Failure when refreshing");
                }
                // Faults are only logged here, and the continuation's result is null in every
                // case.
                return null;
            case 6:
                if (task.isFaulted()) {
                    Ln.d("OnboardingPresenter", task.getError(), "observing error while retryDownload");
                }
                return NotificationEvent.INSTANCE;
            default:
                // A faulted task and a null result both log a warning and give Optional.empty().
                if (!task.isFaulted() && task.getResult() != null) {
                    return Optional.of((DravoVio) task.getResult());
                }
                Ln.w("SecondaryTabConfigMapper",
                        "Cannot fetch current skill track after onboarding completed!");
                return Optional.empty();
        }
    }
}
