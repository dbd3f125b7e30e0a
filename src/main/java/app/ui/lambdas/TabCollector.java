/*
 * Applies one action per element to a list held by reference, chosen by kind. Kind 0 clears a tab
 * slot, and any other kind appends an editorial card item to that same list.
 */
package app.ui.lambdas;

import android.view.View;

import app.editorial.EditorialCardItem;

import java.util.List;
import java.util.function.Consumer;

public final class TabCollector implements Consumer {

    public final int kind;

    public final List tabs;

    public TabCollector(List tabs, final int kind) {
        this.kind = kind;
        this.tabs = tabs;
    }

    @Override
    public final void accept(Object object) {
        final int kind = this.kind;
        List tabs = this.tabs;
        switch (kind) {
            case 0: {
                // The element is an index into the list, and one out of range throws
                // IndexOutOfBoundsException; GONE also removes the view from layout.
                int i = (Integer) object;
                TabViewHolder viewHolder = (TabViewHolder) tabs.get(i);
                viewHolder.tab = null;
                viewHolder.view.setVisibility(View.GONE);
                break;
            }
            case 1: {
                tabs.add((EditorialCardItem) object);
                break;
            }
            default:
                tabs.add((EditorialCardItem) object);
                break;
        }
    }
}
