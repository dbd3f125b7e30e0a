package deletion;

import app.home.TodayPresenter;
import home.items.CardData;
import home.items.CardItem;
import java.util.concurrent.Callable;

/**
 * Background dismissal of a today item: the card behind it is marked dismissed, so the next feed
 * build leaves it out. Kind 28 is the removal of a track item, kind 29 the dismiss of any card.
 */
public final class ItemDeleteCallable implements Callable<Void> {
    public final int kind;
    public final TodayPresenter presenter;
    public final CardData item;

    public ItemDeleteCallable(int kind, TodayPresenter presenter, CardData item) {
        this.kind = kind;
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final Void call() {
        if (item instanceof CardItem && ((CardItem) item).card != null) {
            presenter.dataManager.getCourseRepository().markEnabled(((CardItem) item).card);
        }
        return null;
    }
}
