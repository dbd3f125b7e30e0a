/*
 * Runs after a task whose result picks the path: a null result or skipCoursePoolRefill goes
 * straight to the presenter's feed refresh, otherwise the anchor item is synced first. Either path
 * hands back a void task.
 */
package feedsync;

import app.home.TodayPresenter;
import sync.SyncMode;
import tasks.Continuation;
import tasks.Task;

/**
 * Follows the fetch of the anchor track: unless skipCoursePoolRefill, the track's content is synced
 * first; then the today feed is refreshed.
 */
public final class FeedRefreshContinuation implements Continuation {
    public final TodayPresenter presenter;
    public final String anchorItemId;
    public final boolean skipCoursePoolRefill;
    public final int kind;

    public FeedRefreshContinuation(TodayPresenter presenter, String anchorItemId, boolean skipCoursePoolRefill, int kind) {
        this.presenter = presenter;
        this.anchorItemId = anchorItemId;
        this.skipCoursePoolRefill = skipCoursePoolRefill;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        if (task.getResult() == null || skipCoursePoolRefill) {
            return presenter.fetchAndDisplayFeed(null).makeVoid();
        }
        // onSuccessTask runs the refresh only after a successful sync, so a failed sync leaves the
        // feed unrefreshed and its error reaches the returned task.
        return presenter.contentRepository.syncDravoVio(anchorItemId, SyncMode.CONSIDER_UPDATE_TIME, null)
                .onSuccessTask(completed -> presenter.fetchAndDisplayFeed(null))
                .makeVoid();
    }
}
