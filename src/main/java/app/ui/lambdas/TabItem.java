package app.ui.lambdas;

import app.animation2.DrawableResource;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.Objects;

/**
 * One entry of the bottom navigation: the tab, its title, the colour of its selected state and its
 * icon. Two items are equal when all four are, so an unchanged tab list does not rebind the views.
 */
public final class TabItem {
    public final Tab tab;
    public final String title;
    public final int color;
    public final DrawableResource icon;

    public TabItem(Tab tab, String title, int color, DrawableResource icon) {
        this.tab = tab;
        this.title = title;
        this.color = color;
        this.icon = icon;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabItem)) {
            return false;
        }
        TabItem item = (TabItem) other;
        return tab == item.tab && color == item.color && Objects.equals(title, item.title)
                && Objects.equals(icon, item.icon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tab, title, color, icon);
    }

    @Override
    public String toString() {
        return "TabItem(tab=" + tab + ", title=" + title + ", color=" + color + ", icon=" + icon + ")";
    }
}
