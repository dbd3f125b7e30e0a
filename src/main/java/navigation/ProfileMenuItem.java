package navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

/**
 * The profile item of the main top bar. Taps on its action view are routed by the activity; this
 * only shows or hides it and tints its icon.
 */
public final class ProfileMenuItem {
    public final Context context;
    public final MenuItem menuItem;
    public final int iconColor;

    public ProfileMenuItem(Context context, MenuItem menuItem, int iconColor) {
        this.context = context;
        this.menuItem = menuItem;
        this.iconColor = iconColor;
    }

    public void setVisible(boolean visible) {
        menuItem.setVisible(visible);
    }

    public void applyIconColor() {
        View actionView = menuItem.getActionView();
        if (actionView instanceof ImageView) {
            ((ImageView) actionView).setImageTintList(ColorStateList.valueOf(iconColor));
        }
        Drawable icon = menuItem.getIcon();
        if (icon != null) {
            icon.mutate().setTint(iconColor);
        }
    }
}
