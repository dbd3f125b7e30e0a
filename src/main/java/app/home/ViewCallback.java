/*
 * View action that casts the view to HomeView and, for kind 0, shows the card's garviDexEntryId as
 * a tag; any other kind shows the card's quizId as a code.
 */
package app.home;

import app.editorial.EditorialCardItem;

import mvp.BasePresenter;
import mvp.View2;

public final class ViewCallback implements BasePresenter.ViewAction {

    public final int kind;
    public final EditorialCardItem card;

    public ViewCallback(int kind, EditorialCardItem card) {
        this.kind = kind;
        this.card = card;
    }

    @Override
    public final void run(View2 view) {
        switch (kind) {
            case 0: {
                ((HomeView) view).showTag(card.garviDexEntryId);
                return;
            }
            default: {
                ((HomeView) view).showCode(card.quizId);
                return;
            }
        }
    }
}
