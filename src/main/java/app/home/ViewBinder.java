/*
 * Wraps an editorial card as a deferred view action. When the presenter runs it, it casts the view
 * to HomeView and pushes one field of the card, chosen by kind.
 */
package app.home;

import mvp.BasePresenter;
import mvp.View2;
import app.editorial.EditorialCardItem;

/**
 * kind 0 passes the card's garviDexId and primaryColor to showPair. Any other value passes
 * challengeId to showMessage.
 */
public final class ViewBinder
implements BasePresenter.ViewAction {
    public final int kind;
    public final EditorialCardItem source;

    public ViewBinder(int kind, EditorialCardItem editorialCardItem) {
        this.kind = kind;
        this.source = editorialCardItem;
    }

    @Override
    public final void run(View2 view) {
        int kind = this.kind;
        EditorialCardItem editorialCardItem = this.source;
        switch (kind) {
            case 0:
                ((HomeView) view).showPair(editorialCardItem.garviDexId, editorialCardItem.primaryColor);
                return;
            default:
                ((HomeView) view).showMessage(editorialCardItem.challengeId);
                return;
        }
    }
}
