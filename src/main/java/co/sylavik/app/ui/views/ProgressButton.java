/*
 * A button that shows an indeterminate circular progress spinner as its right compound drawable,
 * tinted white at first and recolourable through setProgressColor.
 */
package co.sylavik.app.ui.views;

import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.AppCompatButton;

import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable;

public final class ProgressButton extends AppCompatButton {
    public IndeterminateCircularProgressDrawable progressDrawable;

    public ProgressButton(ContextThemeWrapper context) {
        super(context, null);
        this.progressDrawable = new IndeterminateCircularProgressDrawable(getContext());
        this.progressDrawable.setTint(-1);
        // The array is ordered left, top, right, bottom; only the right slot is replaced and the
        // other three are kept.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], this.progressDrawable, drawables[3]);
    }

    public void setProgressColor(int progressColor) {
        this.progressDrawable.setTint(progressColor);
    }
}
