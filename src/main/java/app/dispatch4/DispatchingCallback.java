package app.dispatch4;

import app.notification.feed.CyvoNiaRepository;
import callbacks.ResultListener;
import events.NotificationEvent;
import feed2.FeedPresenter;
import feed2.FeedViewUpdater;
import tasks.Task;

/**
 * A step of a task chain; kind picks what it does with target.
 */
public final class DispatchingCallback implements ResultListener {
    public final Object target;
    public final int kind;

    public DispatchingCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object onResult(Object value) {
        switch (kind) {
            case 24:
                {
                    // The challenge feed's skill track is loaded: the view shows it and the feed
                    // loads, as after a category load.
                    FeedPresenter presenter = (FeedPresenter) target;
                    presenter.runOnView(new FeedViewUpdater(presenter, Task.forResult(value), false, true));
                    return NotificationEvent.INSTANCE;
                }
            case 26:
                {
                    // Notifications marked seen: the unread set is cleared and the refresh ends.
                    CyvoNiaRepository repository = (CyvoNiaRepository) target;
                    synchronized (repository.clearedIds) {
                        repository.refreshing = false;
                    }
                    repository.clearUnread();
                    return NotificationEvent.INSTANCE;
                }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
