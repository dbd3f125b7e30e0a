package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

/**
 * A toggle button that is greyed out while unchecked, so that in a group of choices the checked
 * one stands out. Its own listener receives the button itself.
 */
public class GreyableToggleButton extends AppCompatToggleButton {
    private static final float UNCHECKED_ALPHA = 0.4f;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(GreyableToggleButton button, boolean isChecked);
    }

    public GreyableToggleButton(Context context) {
        this(context, null);
    }

    public GreyableToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateGrey();
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null
                : (button, isChecked) -> listener.onCheckedChanged(GreyableToggleButton.this, isChecked));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateGrey();
    }

    private void updateGrey() {
        setAlpha(isChecked() ? 1f : UNCHECKED_ALPHA);
    }
}
