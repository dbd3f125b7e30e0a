package app.tabs;

import android.view.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shows or hides the menu item it is given. */
public final class VisibilityAction implements Function1 {
    public final boolean visible;

    public VisibilityAction(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object item) {
        ((MenuItem) item).setVisible(visible);
        return Unit.INSTANCE;
    }
}
