/*
 * Action that, when invoked, does one of three things picked by kind: kinds 0 and 1 cast value to
 * an EditorialCardItem and pass a ViewStateUpdate or a ViewCallback to the presenter's runOnView,
 * and any other kind casts value to a PostModel and calls an OnboardingTaskCallable of kind 1
 * through Task.call.
 */
package app.home;

import app.discussion.model.PostModel;
import app.editorial.EditorialCardItem;

import co.sylavik.shared.util.Action;

import tasks.Task;

public final class CardCallbackRunnable implements Action {

    public final int kind;
    public final TodayPresenter presenter;
    /**
     * Its runtime type must match kind, or the cast in invoke throws ClassCastException.
     */
    public final Object value;

    public CardCallbackRunnable(TodayPresenter presenter, Object value, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public final void invoke() {
        switch (kind) {
            case 0: {
                EditorialCardItem contractCard = (EditorialCardItem) value;
                presenter.runOnView(new ViewStateUpdate(0, contractCard));
                return;
            }
            case 1: {
                EditorialCardItem card = (EditorialCardItem) value;
                presenter.runOnView(new ViewCallback(1, card));
                return;
            }
            default: {
                PostModel post = (PostModel) value;
                Task.call(new OnboardingTaskCallable(1, presenter, post));
                return;
            }
        }
    }
}
