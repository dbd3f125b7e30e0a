/*
 * Finishes the mark-all-as-read flow for a CyvoNiaPresenter. As a Consumer2 it logs the finish and
 * passes a new handler for the same presenter to withView. When that handler runs as a view
 * action, it calls loadFeed(false), so the feed reloads once marking ends.
 */
package app.cyvonia;

import co.sylavik.shared.Ln;

import mvp.BasePresenter;
import mvp.View2;

import callbacks.Consumer2;
import events.NotificationEvent;

public final class MarkAllReadHandler implements Consumer2, BasePresenter.ViewAction {
    public final CyvoNiaPresenter presenter;

    public MarkAllReadHandler(CyvoNiaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(View2 view) {
        FeedView feedView = (FeedView) view;
        presenter.loadFeed(false);
    }

    @Override
    public final void accept(Object obj) {
        NotificationEvent event = (NotificationEvent) obj;
        CyvoNiaPresenter cyvoNiaPresenter = this.presenter;
        Ln.d("CyvoNiaPresenter", "markAllAsRead() finished");
        cyvoNiaPresenter.withView(new MarkAllReadHandler(cyvoNiaPresenter));
    }
}
