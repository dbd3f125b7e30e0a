/*
 * A TextView chip for a FloatingActionButton, with padding, a rounded background and elevation
 * sized in dp. Its clicks go to the button's listener, and it fades in or out over 200ms.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * The text shown beside a button of a FloatingActionMenu: a rounded chip in the given colours.
 * Clicking it clicks its button, and it shows and hides together with the button.
 */
public class FabLabel extends TextView {
    public final FloatingActionButton button;

    public FabLabel(Context context, FloatingActionButton button, String text, int backgroundColor, int textColor) {
        super(context);
        this.button = button;
        setText(text);
        setTextColor(textColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setSingleLine(true);
        int horizontal = dp(8);
        int vertical = dp(4);
        setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(dp(3));
        setBackground(background);
        setElevation(dp(2));
        // Calls the button's stored click listener with the button, not this label, as the clicked
        // view. Nothing happens if the button has no listener.
        setOnClickListener(view -> FloatingActionButton.handleClick(this.button, view));
    }

    public void show(boolean animate) {
        // Cancelling first stops an earlier fade from finishing after this call and undoing its
        // visibility or alpha.
        animate().cancel();
        setVisibility(View.VISIBLE);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).setListener(null).start();
        } else {
            setAlpha(1f);
        }
    }

    public void hide(boolean animate) {
        animate().cancel();
        // A label that is not visible is set INVISIBLE at once, with no fade.
        if (animate && getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE keeps the label's size in its parent's layout.
            animate().alpha(0f).setDuration(200).withEndAction(() -> setVisibility(View.INVISIBLE)).start();
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
