package chathead;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The drop zone shown at the bottom of the screen while a head is dragged. fixedIcon shows while
 * the head is away, actionIcon (sized iconWidth x iconHeight) while the head is over the target.
 */
public final class DismissTarget extends FrameLayout {
    public final ImageView fixedIcon;
    public final ImageView actionIcon;
    public int iconWidth;
    public int iconHeight;

    public DismissTarget(Context context) {
        super(context);
        fixedIcon = new ImageView(context);
        actionIcon = new ImageView(context);
        actionIcon.setVisibility(View.INVISIBLE);
        addView(fixedIcon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(actionIcon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Swaps the fixed icon for the action icon while a head hovers over the target. */
    public void setActive(boolean active) {
        fixedIcon.setVisibility(active ? View.INVISIBLE : View.VISIBLE);
        actionIcon.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }
}
