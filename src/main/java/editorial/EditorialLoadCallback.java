/*
 * A view action that shows a loaded editorial tab config on an EditorialView and records a
 * load-time event. Mode 0 is treated as a reload: it shows the cards and tracks the reload time.
 * Any other mode shows the cards, then either a loading state for SCROLL tabs or the first tab
 * item's name as a subtitle, and tracks the initial load time.
 */
package editorial;

import co.sylavik.shared.ruleengine.data.editorial.EditorialConfig;

import app.editorial.EditorialTabConfig2;
import mvp.BasePresenter;
import mvp.View2;

public final class EditorialLoadCallback implements BasePresenter.ViewAction {
    public final int mode;
    public final EditorialNotifierRegistry owner;
    public final EditorialTabConfig2 collection;

    public EditorialLoadCallback(EditorialNotifierRegistry owner, EditorialTabConfig2 collection, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.collection = collection;
    }

    @Override
    public final void run(View2 tuple) {
        int mode = this.mode;
        EditorialTabConfig2 collection = this.collection;
        EditorialNotifierRegistry _this = this.owner;
        switch (mode) {
            case 0:
                // The view passed in must be an EditorialView, or the cast throws a
                // ClassCastException.
                EditorialView view = (EditorialView) tuple;

                view.showCards(collection);
                _this.analytics.track("editorial_reload_time");
                return;
            default:
                view = (EditorialView) tuple;

                view.showCards(collection);
                if (collection.tabMode == EditorialConfig.TabMode.SCROLL) {
                    view.showLoading();
                } else {
                    // This branch requires at least one tab item, since get(0) throws on an empty
                    // list.
                    view.showSubtitle(collection.tabItems.get(0).name);
                }
                _this.analytics.track("editorial_initial_load_time");
                return;
        }
    }
}
