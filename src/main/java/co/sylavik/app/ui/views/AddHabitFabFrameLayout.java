package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ui.util.DimensionUtils;
import co.thefab.mind.R;

/**
 * The round button of a habit's detail screen that adds the habit: a plus until the habit is
 * added, then a check mark (turned in with a short rotation when animated).
 */
public class AddHabitFabFrameLayout extends FrameLayout {
    private final ImageView icon;
    private boolean added;

    public AddHabitFabFrameLayout(Context context) {
        this(context, null);
    }

    public AddHabitFabFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.WHITE);
        setBackground(background);
        setClickable(true);
        icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_add);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setMinimumWidth(DimensionUtils.dpToPx(56));
        setMinimumHeight(DimensionUtils.dpToPx(56));
    }

    /** Shows the check mark when added, the plus otherwise. */
    public void setAdded(boolean added, boolean animate) {
        if (this.added == added && !animate) {
            return;
        }
        this.added = added;
        if (!animate) {
            icon.setImageResource(added ? R.drawable.ic_done : R.drawable.ic_add);
            return;
        }
        icon.animate().cancel();
        icon.setRotation(0f);
        icon.animate().rotation(90f).alpha(0f).setDuration(150).withEndAction(() -> {
            icon.setImageResource(this.added ? R.drawable.ic_done : R.drawable.ic_add);
            icon.setRotation(-90f);
            icon.animate().rotation(0f).alpha(1f).setDuration(150).start();
        }).start();
    }
}
