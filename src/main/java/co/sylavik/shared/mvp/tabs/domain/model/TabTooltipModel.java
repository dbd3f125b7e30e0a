/*
 * Immutable value for a tab tooltip: the tab, its title and whether it can be dismissed. Equality
 * and hashing use exactly those three fields, so equal tooltips behave alike in sets and as map
 * keys.
 */
package co.sylavik.shared.mvp.tabs.domain.model;

import text.StringAppender;

public final class TabTooltipModel extends TabTooltip {
    public final String title;
    public final Tab tab;
    public final boolean isDismissable;

    public TabTooltipModel(Tab tab, String title, boolean isDismissible) {
        this.title = title;
        this.tab = tab;
        this.isDismissable = isDismissible;
    }

    @Override
    public final boolean isDismissable() {
        return isDismissable;
    }

    @Override
    public final Tab tab() {
        return tab;
    }

    @Override
    public final String title() {
        return title;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any TabTooltip and compares it through its accessors, not only other
        // TabTooltipModel instances.
        if (o instanceof TabTooltip) {
            TabTooltip that = (TabTooltip) o;
            String otherTitle = that.title();
            // title is dereferenced here and in hashCode, so it must be non-null.
            return title.equals(otherTitle) && tab.equals(that.tab()) && isDismissable == that.isDismissable();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the hash codes that Boolean uses for true and false.
        return ((title.hashCode() ^ 0xf4243) * 1000003 ^ tab.hashCode()) * 1000003 ^ (isDismissable ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return StringAppender.appendWithSuffix(new StringBuilder("TabTooltipModel{title=").append(title).append(", tab=").append(tab)
                .append(", isDismissable="), isDismissable, "}");
    }
}
