package app.home;

import app.editorial.EditorialCardItem;
import app.share2.ShareTaskCallback;

import co.sylavik.shared.util.Action;

import mvp.BasePresenter;

/**
 * Runs one view action with the card. Kind 0 runs ViewStateUpdate(1, card) and any other kind
 * runs ShareTaskCallback(card, 21), both through the presenter.
 */
public final class CardActionRunnable implements Action {

    public final int kind;
    public final TodayPresenter presenter;
    public final EditorialCardItem card;

    public CardActionRunnable(TodayPresenter presenter, EditorialCardItem card, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.card = card;
    }

    @Override
    public final void invoke() {
        switch (kind) {
            case 0: {
                BasePresenter basePresenter = presenter;
                basePresenter.runOnView(new ViewStateUpdate(1, card));
                return;
            }
            default: {
                BasePresenter basePresenter = presenter;
                basePresenter.runOnView(new ShareTaskCallback(card, 21));
                return;
            }
        }
    }
}
