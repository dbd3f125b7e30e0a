/*
 * Continuation whose kind is set by the constructor used: the (cardId, presenter) form gives kind
 * 0, which asserts the UI thread and asks the home view to load details for "Card_" plus the id
 * (for id "42", "Card_42"), and the (presenter, id) form gives kind 1, which returns the
 * presenter's fetchFeedAt result for that id.
 */
package app.home;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.RuntimeAssert;

import mvp.View2;

import tasks.Continuation;
import tasks.Task;

public final class CardsChangeContinuation implements Continuation {

    public final int kind;
    public final String cardId;
    public final TodayPresenter presenter;

    public CardsChangeContinuation(String cardId, TodayPresenter presenter) {
        this.kind = 0;
        this.cardId = cardId;
        this.presenter = presenter;
    }

    public CardsChangeContinuation(TodayPresenter presenter, String skillLevelId) {
        this.kind = 1;
        this.presenter = presenter;
        this.cardId = skillLevelId;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: {
                Ln.d("TodayPresenter", "cardsChangeNotifierOnCompleted invoked with ID: %s", cardId);
                RuntimeAssert.assertOnUiThread();
                View2 view = presenter.getView();
                // The view is read at call time and may be null; kind 0 then yields null instead
                // of the loadDetails result.
                if (view != null) {
                    return ((HomeView) view).loadDetails("Card_" + cardId);
                }
                return null;
            }
            default: {
                return presenter.fetchFeedAt(cardId, true);
            }
        }
    }
}
