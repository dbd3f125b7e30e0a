package app.ui.lambdas;

import android.view.View;

/**
 * A tab view of the bottom navigation. Implemented by views, which supply setVisibility.
 */
public interface NavigationItemView {
    void bind(TabItem tabItem);

    void setBadgeState(boolean shown);

    View getView();

    void setVisibility(int visibility);

    /** Applies the item's colours and icon without rebinding the title. */
    default void applyTabItem(TabItem tabItem) {
    }

    /** Only the central slot of the bar holds a central tab view. */
    default boolean isCentralTab() {
        return false;
    }

    /** Whether the view plays its own selection animation. */
    default boolean isAnimated() {
        return false;
    }

    default void setSelectedAnimated(boolean selected, boolean animate) {
    }
}
