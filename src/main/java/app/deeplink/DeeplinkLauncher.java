/*
 * Starts a deeplink as an asynchronous Task that ends in a NotificationEvent. launch picks one of
 * two chains by whether the input already carries a non-empty id. Without one, it resolves the id
 * from the deeplink and runs a single background task. With one, it runs a three-step chain whose
 * last two steps share one cancellation holder.
 */
package app.deeplink;

import app.ui.dialogs.TaskCallable;
import feed.DravoVioFeedId;
import events.NotificationEvent;
import app.repository.RepositoryProvider;
import app.congrat.CongratsSceneTask;
import app.deeplink3.DeeplinkParams;
import app.deeplink3.DeeplinkUrlResolver;
import tasks.ValueHolder;
import tasks.Task;
import app.ui.lottie2.ResultDispatcher;
import app.keyword.KeywordResolver;
import app.tasks2.TaskDispatcher;

import java.util.Optional;

public final class DeeplinkLauncher {
    public final app.deeplink3.DeeplinkLauncher<?> launchDataSource;
    public final DeeplinkUrlResolver dravoVioResolver;
    public final FeedSource feedSource;
    public final KeywordResolver feedRepository;
    public final RepositoryProvider session;

    /**
     * Takes the concrete ServiceFeedSource but keeps it only as a FeedSource.
     */
    public DeeplinkLauncher(RepositoryProvider session,
                     KeywordResolver feedRepository,
                     DeeplinkUrlResolver dravoVioResolver,
                     app.deeplink3.DeeplinkLauncher launchDataSource,
                     ServiceFeedSource feedSource
    ) {
        this.session = session;
        this.feedRepository = feedRepository;
        this.dravoVioResolver = dravoVioResolver;
        this.feedSource = feedSource;
        this.launchDataSource = launchDataSource;
    }

    public final Task<NotificationEvent> launch(Input deeplinkInput) {
        // A new holder is made for each call, so separate launches do not share cancellation
        // state; the empty-id branch never uses it.
        ValueHolder cancellationSource = new ValueHolder();
        if (deeplinkInput.getDravoVioId().isEmpty()) {
            // Resolution runs synchronously on the calling thread; only the work that follows
            // moves to the background executor.
            final String resolvedDravoVioId = dravoVioResolver.resolve(deeplinkInput.getDeeplink());
            return Task.callInBackground(new CongratsSceneTask(1, this, resolvedDravoVioId, deeplinkInput));
        }
        // First step via Task.call, then the background executor, then the UI thread; the last
        // two steps share the same cancellation source.
        return Task.call(new TaskCallable(17, this, deeplinkInput))
                .continueWithTask(new ResultDispatcher(5, this, deeplinkInput, cancellationSource), Task.BACKGROUND_EXECUTOR, null)
                .continueWith(new TaskDispatcher(13, this, deeplinkInput, cancellationSource), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Abstract view of the launch input; DeeplinkInputValue is an implementation that rejects
     * nulls.
     */
    public abstract static class Input {
        public abstract String getDeeplink();

        public abstract DeeplinkParams getDeeplinkLaunchData();

        public abstract Optional<DravoVioFeedId> getFeedId();

        public abstract String getDravoVioId();
    }

}
