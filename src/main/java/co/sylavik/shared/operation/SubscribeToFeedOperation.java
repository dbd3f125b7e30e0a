/*
 * Subscribes to messages for the feed the user most recently joined. call() reads everything from
 * the injected FeedDependencies. It skips when the user is signed out or when no joined feed is
 * stored. Otherwise it loads categories and continues with a TaskDispatcher built from the
 * dependencies, the feed and its id. Any two instances compare equal, and an IOException or
 * ApiException failure makes the operation eligible to rerun.
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;
import app.tasks2.TaskDispatcher;
import feed3.FeedDependencies;
import challenge.Challenge;
import tasks.Task;

import java.io.IOException;
import java.util.Optional;

public class SubscribeToFeedOperation extends Operation {

    private static final String TAG = "SubscribeToFeedOperation";

    /**
     * This field is transient, so it is absent after the operation is deserialized and must be set
     * again with setDependencies.
     */
    private transient FeedDependencies useCase;

    public static SubscribeToFeedOperation create() {
        return new SubscribeToFeedOperation();
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return (throwable instanceof IOException
                || throwable instanceof ApiException);
    }

    @Override
    public void call() throws Exception {
        FeedDependencies useCase = this.useCase;
        // Missing dependencies log an error and return normally, so the operation completes
        // without a rerun.
        if (useCase == null) {
            Ln.e(TAG, "Dependencies not set for SubscribeToFeedOperation");
            return;
        }
        Ln.i("SubscribeToFeedMessagesUseCase", "Executing");
        Task task;
        if (!useCase.userProvider.isAuthenticated()) {
            Ln.i("SubscribeToFeedMessagesUseCase", "Skipping: User signed out");
            // Both skip paths use an already completed null task, so the single getResult call
            // below handles every branch.
            task = Task.forResult(null);
        } else {
            Optional<Challenge> joinedFeed = useCase.feedStore.getLastJoinedFeedId();
            if (!joinedFeed.isPresent()) {
                Ln.i("SubscribeToFeedMessagesUseCase", "Skipping: there is no currently joined feedId");
                task = Task.forResult(null);
            } else {
                Challenge feed = joinedFeed.get();
                String feedId = feed.getId();
                // Categories are loaded first; the dispatcher continuation receives the
                // dependencies, the feed and its id once loading finishes.
                task = useCase.feedSync.loadCategories()
                        .continueWithTask(new TaskDispatcher(11, useCase, feed, feedId));
            }
        }
        MiscUtils.getResult(task);

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SubscribeToFeedOperation;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public void setDependencies(FeedDependencies useCase) {
        this.useCase = useCase;
    }
}
