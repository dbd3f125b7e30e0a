package cards;

import app.home.HomeView;
import app.home.TodayPresenter;
import co.sylavik.shared.Ln;
import home.items.CardItem;
import home.items.DataItem;
import mvp.BasePresenter;
import tasks.Continuation;
import tasks.Task;

/**
 * UI-thread step after a today card's background work. Kind 1: the view updates the removed
 * track item; kind 2: the alarm saving mode card opens its dialog; kind 3: the internet-required card
 * retries the feed.
 */
public final class CardResultHandler implements Continuation {
    public final int kind;
    public final TodayPresenter presenter;
    public final CardItem item;

    public CardResultHandler(int kind, TodayPresenter presenter, CardItem item) {
        this.kind = kind;
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final Object then(Task task) {
        if (task.isFaulted()) {
            Ln.e("TodayPresenter", task.getError(), "Card action failed");
            return null;
        }
        switch (kind) {
            case 1:
                DataItem dataItem = (DataItem) item;
                presenter.withView((BasePresenter.ViewAction) view -> ((HomeView) view).updateItem(dataItem));
                return null;
            case 2:
                presenter.withView((BasePresenter.ViewAction) view -> ((HomeView) view).showDialog());
                return null;
            default:
                return presenter.refreshFeed();
        }
    }
}
