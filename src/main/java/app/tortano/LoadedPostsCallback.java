/*
 * View action run after a TortaNoPresenter load. It first posts a TaskDispatcher built from the
 * Optional result of the finished load task. It then either disables the like button for an empty
 * refresh, or hands the posts and the circle config from the value holder to markFeedConsumed and
 * updates the list footer.
 */
package app.tortano;

import app.capture.TaskDispatcher;

import app.postaction.PostActionView;

import circle.CircleConfig;

import mvp.BasePresenter;
import mvp.View2;

import tasks.Task;
import tasks.ValueHolder;

import java.util.List;
import java.util.Optional;

public final class LoadedPostsCallback implements BasePresenter.ViewAction {
    public final TortaNoPresenter presenter;
    public final ValueHolder dataSupplier;
    public final Task loadTask;
    public final List posts;
    public final boolean isRefresh;
    public final boolean allowEmptyUpdate;

    public LoadedPostsCallback(TortaNoPresenter tortaNoPresenter, Task task2, List list, boolean z, boolean z2, ValueHolder taskCompletionSource2) {
        this.presenter = tortaNoPresenter;
        this.loadTask = task2;
        this.posts = list;
        this.isRefresh = z;
        this.allowEmptyUpdate = z2;
        this.dataSupplier = taskCompletionSource2;
    }

    @Override
    public final void run(View2 view) {
        PostActionView postActionView = (TortaNoView) view;
        TortaNoPresenter tortaNoPresenter = this.presenter;
        Optional optional = (Optional) this.loadTask.getResult();
        tortaNoPresenter.runOnView(new TaskDispatcher(23, tortaNoPresenter, optional));
        List list = this.posts;
        // All three conditions must hold. For example, an empty list that is not a refresh still
        // goes through markFeedConsumed.
        if (list.isEmpty() && this.isRefresh && this.allowEmptyUpdate) {
            postActionView.setLikeButtonEnabled(false);
        } else {
            // The third argument is true when this is not a refresh.
            tortaNoPresenter.markFeedConsumed(list, (CircleConfig) this.dataSupplier.get(), true ^ this.isRefresh);
            // The footer is updated after the posts are handed over, so it reflects the new list
            // state.
            tortaNoPresenter.feedListState.update(postActionView);
        }
    }
}
