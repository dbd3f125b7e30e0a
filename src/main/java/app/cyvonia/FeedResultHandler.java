/*
 * Handles results of the notification feed for its presenter. Type 0 takes a loaded list and shows
 * it through a CallbackDispatcher of kind 0. Any other type takes an Exception from marking all as
 * read, logs a warning and runs a MarkAllReadHandler, which reloads the feed with loadFeed(false).
 */
package app.cyvonia;

import co.sylavik.shared.Ln;

import java.util.List;

import callbacks.Consumer2;

/** Result callback of the notification feed whose behaviour is selected by {@code type}. */
public final class FeedResultHandler implements Consumer2 {
    public final int type;
    public final CyvoNiaPresenter presenter;

    public FeedResultHandler(CyvoNiaPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        CyvoNiaPresenter cyvoNiaPresenter = this.presenter;
        switch (type) {
            // The argument's class must match type, because neither branch checks before casting.
            case 0:
                {
                    List list = (List) obj;
                    cyvoNiaPresenter.withView(new CallbackDispatcher(0, cyvoNiaPresenter, list));
                    return;
                }
            default:
                {
                    Exception exception = (Exception) obj;
                    Ln.w("CyvoNiaPresenter", exception, "markAllAsRead() failed");
                    cyvoNiaPresenter.withView(new MarkAllReadHandler(cyvoNiaPresenter));
                    return;
                }
        }
    }
}
