package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The habits header of the ritual detail screen. Once pinned under the toolbar it is collapsed and
 * lifts above the scrolling habits with an elevation; expanded it lies flat.
 */
public class HabitsHeaderView extends FrameLayout {
    private static final float COLLAPSED_ELEVATION_DP = 4f;

    public HabitsHeaderView(Context context) {
        super(context);
    }

    public HabitsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollapsed(boolean collapsed) {
        setElevation(collapsed ? COLLAPSED_ELEVATION_DP * getResources().getDisplayMetrics().density : 0f);
    }
}
