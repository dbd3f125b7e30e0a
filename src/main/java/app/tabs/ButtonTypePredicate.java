package app.tabs;

import android.view.MenuItem;

import kotlin.jvm.functions.Function1;

/** True for the menu item whose id is the given one (a button type's ordinal plus 1000). */
public final class ButtonTypePredicate implements Function1 {
    public final int itemId;

    public ButtonTypePredicate(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public final Object invoke(Object item) {
        return ((MenuItem) item).getItemId() == itemId;
    }
}
