/*
 * Deferred view action that pushes one field of an editorial card to a HomeView. Kind 0 shows the
 * training id as a subtitle, and any other kind passes the deeplink to showSubject.
 */
package app.home;

import mvp.BasePresenter;
import mvp.View2;
import app.editorial.EditorialCardItem;

public final class ViewStateUpdate
implements BasePresenter.ViewAction {
    public final int kind;
    public final EditorialCardItem source;

    public ViewStateUpdate(int kind, EditorialCardItem editorialCardItem) {
        this.kind = kind;
        this.source = editorialCardItem;
    }

    @Override
    public final void run(View2 view) {
        int kind = this.kind;
        EditorialCardItem editorialCardItem = this.source;
        // Any nonzero kind, negative included, falls through to default.
        switch (kind) {
            case 0:
                ((HomeView) view).showSubtitle(editorialCardItem.trainingId);
                return;
            default:
                ((HomeView) view).showSubject(editorialCardItem.deeplink);
                return;
        }
    }
}
