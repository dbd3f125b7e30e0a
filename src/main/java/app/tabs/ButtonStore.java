package app.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.dispatch5.CallbackAdapter;
import co.sylavik.shared.data.TopBarConfig;
import navigation.ProfileMenuItem;
import navigation.TopMenuItem;
import ui.actionbar.BadgeMenuItemView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The items of the main top bar's menu: the fixed ones (profile, add ritual, sphere, statistics),
 * rebuilt on every prepare, and the buttons the top bar config asks for, with their badge states.
 * While hidden, no item shows.
 */
public final class ButtonStore {
    public final Context context;
    public boolean hidden;
    public ProfileMenuItem profileItem;
    public TopMenuItem addRitualItem;
    public TopMenuItem sphereItem;
    public TopMenuItem statisticsItem;
    /** The configured buttons' menu items of the current menu. */
    public final List<MenuItem> customItems = new ArrayList<>();
    public final ArrayList<TopBarConfig.ButtonConfig> buttonConfigs = new ArrayList<>();
    public final LinkedHashMap<TopBarConfig.ButtonType, Boolean> badgeStates = new LinkedHashMap<>();

    public ButtonStore(Context context) {
        this.context = context;
    }

    /**
     * Adds a configured button as an icon item (id: the button type's ordinal plus 1000) whose taps
     * go to the top bar presenter; an item already in the menu is only shown again.
     */
    public void addButton(Menu menu, TopBarConfig.ButtonConfig config, int iconColor, int iconRes, CallbackAdapter clickHandler) {
        int itemId = config.getButtonType().ordinal() + 1000;
        MenuItem existing = menu.findItem(itemId);
        if (existing != null) {
            existing.setVisible(true);
            return;
        }
        MenuItem item = menu.add(0, itemId, 0, config.getTitle());
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        Drawable icon = ContextCompat.getDrawable(context, iconRes);
        if (icon != null) {
            icon = icon.mutate();
            icon.setTint(iconColor);
            item.setIcon(icon);
        }
        item.setOnMenuItemClickListener(new TopBarMenuItemListener(clickHandler, config));
        customItems.add(item);
    }

    public void updateVisibility() {
        if (profileItem != null) {
            profileItem.setVisible(!hidden);
        }
        for (TopMenuItem item : new TopMenuItem[]{addRitualItem, sphereItem, statisticsItem}) {
            if (item != null) {
                item.menuItem.setVisible(!hidden && item.visible);
            }
        }
        for (MenuItem item : customItems) {
            item.setVisible(!hidden);
        }
    }

    public void updateIcons() {
        if (profileItem != null) {
            profileItem.applyIconColor();
        }
        for (TopMenuItem item : new TopMenuItem[]{addRitualItem, sphereItem, statisticsItem}) {
            if (item != null) {
                item.applyIconColor();
            }
        }
    }

    /** Shows each configured button's badge as its badge state says (none when unknown). */
    public void updateBadges() {
        for (MenuItem item : customItems) {
            View actionView = item.getActionView();
            if (actionView instanceof BadgeMenuItemView) {
                TopBarConfig.ButtonType type = TopBarConfig.ButtonType.values()[item.getItemId() - 1000];
                Boolean state = badgeStates.get(type);
                ((BadgeMenuItemView) actionView).setBadgeVisible(state != null && state);
            }
        }
    }
}
