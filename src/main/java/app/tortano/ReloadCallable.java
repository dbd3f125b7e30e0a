/*
 * Callable that decides how to handle one post for TortaNoPresenter. Mode 0 checks whether the
 * post's circle is joined. If it is, a TortaNoCallable is run through Task.call; if not, a mode-1
 * ReloadCallable is. Mode 0 then returns NotificationEvent.INSTANCE, and the task it started is
 * not used. Mode 1 posts a TortaNoAction with the post and the refresh flag and returns null.
 */
package app.tortano;

import app.discussion.model.PostModel;

import java.util.concurrent.Callable;

import events.NotificationEvent;
import tasks.Task;

public final class ReloadCallable implements Callable {
    public final PostModel posts;
    public final TortaNoPresenter presenter;
    public final int type;
    public final boolean isRefresh;

    public ReloadCallable(TortaNoPresenter tortaNoPresenter, PostModel postModel, boolean z, int i) {
        this.type = i;
        this.presenter = tortaNoPresenter;
        this.posts = postModel;
        this.isRefresh = z;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                if (this.presenter.isCircleJoined(this.posts)) {
                    Task.call(new TortaNoCallable(this.presenter, this.posts, this.isRefresh, 0));
                } else {
                    Task.call(new ReloadCallable(this.presenter, this.posts, this.isRefresh, 1));
                }
                return NotificationEvent.INSTANCE;
            default:
                // Reached either directly or from mode 0 when the post's circle is not joined.
                this.presenter.runOnView(new TortaNoAction(0, this.posts, this.isRefresh));
                return null;
        }
    }
}
