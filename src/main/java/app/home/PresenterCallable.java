package app.home;

import home.items.CardItem;
import java.util.concurrent.Callable;

/** Kind 2: background dismissal of a tapped today card (alarm head, challenge card). */
public final class PresenterCallable implements Callable<Void> {
    public final int kind;
    public final TodayPresenter presenter;
    public final CardItem item;

    public PresenterCallable(int kind, TodayPresenter presenter, CardItem item) {
        this.kind = kind;
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final Void call() {
        presenter.dataManager.getCourseRepository().markEnabled(item.card);
        return null;
    }
}
