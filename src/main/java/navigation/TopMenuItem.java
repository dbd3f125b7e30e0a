package navigation;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

/**
 * A fixed item of the main top bar (add ritual, sphere, statistics). It remembers whether it should
 * be shown, so rebuilding the menu keeps the last visibility, and tints its icon.
 */
public final class TopMenuItem {
    public final MenuItem menuItem;
    public final int iconColor;
    public boolean visible;

    /** previousVisible: the visibility of the item this one replaces; null keeps the menu's own. */
    public TopMenuItem(MenuItem menuItem, int iconColor, Boolean previousVisible) {
        this.menuItem = menuItem;
        this.iconColor = iconColor;
        this.visible = previousVisible != null ? previousVisible : menuItem.isVisible();
        menuItem.setVisible(visible);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        menuItem.setVisible(visible);
    }

    public void applyIconColor() {
        Drawable icon = menuItem.getIcon();
        if (icon != null) {
            icon.mutate().setTint(iconColor);
        }
    }
}
