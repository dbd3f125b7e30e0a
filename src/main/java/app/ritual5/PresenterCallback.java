/*
 * Forwards a finished background result to the presenter, with the mode chosen at construction
 * selecting the step. Mode 0 ignores the event's contents, queues a view action and reloads day
 * items; any other mode casts the result to a List and posts it to the view.
 */
package app.ritual5;

import callbacks.Consumer2;
import events.NotificationEvent;

import java.util.List;

import app.purchase.ListFilterCallback;

import app.tabs4.SettingsHandler;

public final class PresenterCallback implements Consumer2 {
    public final int mode;
    public final DrariDorPresenter presenter;

    public PresenterCallback(DrariDorPresenter detailPresenter, int modeValue) {
        this.mode = modeValue;
        this.presenter = detailPresenter;
    }

    @Override
    public final void accept(Object result) {
        int i = this.mode;
        DrariDorPresenter presenter = this.presenter;
        NotificationEvent event;
        switch (i) {
            case 0:
                event = (NotificationEvent) result;
                // getClass only forces a null check on the presenter before it is used.
                presenter.getClass();
                presenter.runOnView(new SettingsHandler(10));
                // Runs after the view action is queued; with a null ritual it returns a
                // null-result task and loads nothing.
                presenter.loadDayItems();
                return;
            default:
                List habits = (List) result;
                presenter.getClass();
                presenter.runOnView(new ListFilterCallback(habits, 4));
                return;
        }
    }
}
