/*
 * An icon that grows to 1.17 times its size when selected and returns to 1.0 when not, animating
 * the change only when it can be seen. The first instance created fills the shared gray colour in
 * TabColors from resources.
 */
package co.sylavik.app.ui.views.bottomnavigation.tabview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import co.sylavik.app.R;

import androidx.core.content.ContextCompat;

import colors.TabColors;

import app.animation.EaseInterpolator;

import androidx.core.view.ViewCompat;

public class BottomNavigationImageView extends AppCompatImageView {
    public BottomNavigationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the first instance of this or the tab button view sets the shared colour.
        if (!TabColors.initialized) {
            TabColors.initialized = true;
            TabColors.grayColor = ContextCompat.getColor(context, R.color.Gray);
            new ColorStateList(new int[][]{new int[0]}, new int[]{TabColors.grayColor});
        }
        setSelected(false);
    }

    public final void updateSelection(boolean selected, boolean animated) {
        // Read before super.setSelected changes the state.
        boolean hasChanged = selected != isSelected();
        super.setSelected(selected);

        float scale = selected ? 1.17F : 1.0f;
        // Animates over 115 ms only for a real change the caller asked to animate while the view
        // is attached and visible; otherwise any running animation is cancelled so it cannot
        // overwrite the scale set directly.
        if (hasChanged && animated && ViewCompat.isAttachedToWindow(this) && getVisibility() == VISIBLE) {
            animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(115)
                    .setInterpolator(new EaseInterpolator());
        } else {
            animate().cancel();
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    /**
     * Routes plain selection through updateSelection without animation, so the constructor's
     * setSelected(false) also sets the scale to 1.0.
     */
    @Override
    public void setSelected(boolean selected) {
        updateSelection(selected, false);
    }
}
