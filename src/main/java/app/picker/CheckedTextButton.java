/*
 * A centered CheckedTextView drawn over a CheckCircleDrawable background that follows the checked
 * state, animating each change unless setCheckedImmediately is used.
 */
package app.picker;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckedTextView;

import co.sylavik.app.ui.views.CheckCircleDrawable;

public final class CheckedTextButton extends CheckedTextView {

    public interface OnCheckedChangeListener {
    }


    public CheckCircleDrawable background;

    public CheckedTextButton(Context context) {
        super(context);

        setGravity(Gravity.CENTER);
        setPadding(0, 0, 0, 0);

        // animateOnChange is off while setBackground runs, so attaching the drawable does not
        // animate; in the layout editor, animation is suppressed entirely.
        background = new CheckCircleDrawable();
        background.animationSuppressed = isInEditMode();
        background.animateOnChange = false;
        setBackground(background);
        background.animateOnChange = true;
    }

    /**
     * Set the animation duration for the change in the background when the checked state is toggled.
     */
    public void setAnimDuration(int duration) {
        background.duration = duration;
    }


    @Override
    public void setBackgroundColor(int color) {
        // Recolors the drawable's paint instead of replacing the background, so the check drawable
        // stays.
        background.paint.setColor(color);
        background.invalidateSelf();
    }

    @Override
    public void setChecked(boolean checked) {
        // super runs only on a real change, so setting the current state again does nothing.
        if (isChecked() != checked) {
            super.setChecked(checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    }

    public void setCheckedImmediately(boolean checked) {
        background.animateOnChange = false;
        setChecked(checked);
        background.animateOnChange = true;
    }
}
