package app.home;

import app.editorial.EditorialCardItem;

import co.sylavik.shared.util.Action;

import mvp.BasePresenter;

/**
 * Runs one view action with the card. Kind 0 runs ViewBinder(1, card) and any other
 * kind runs ViewCallback(0, card), which shows its coaching series tag.
 */
public final class CardDismissRunnable implements Action {

    public final int kind;
    public final TodayPresenter presenter;
    public final EditorialCardItem card;

    public CardDismissRunnable(TodayPresenter presenter, EditorialCardItem card, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.card = card;
    }

    @Override
    public final void invoke() {
        switch (kind) {
            case 0: {
                BasePresenter basePresenter = presenter;
                basePresenter.runOnView(new ViewBinder(1, card));
                return;
            }
            default: {
                BasePresenter basePresenter = presenter;
                basePresenter.runOnView(new ViewCallback(0, card));
                return;
            }
        }
    }
}
