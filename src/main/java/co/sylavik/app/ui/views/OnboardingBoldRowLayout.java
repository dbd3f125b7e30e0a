/*
 * A clickable horizontal row: the bold primary text takes the spare width, and the secondary text
 * sits at the end, hidden until it is given text. The public color fields and their setters feed
 * updateColors. Both the setters and setSelected call it to repaint the background and both texts
 * for the current selected state.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A selectable onboarding row: a bold primary text and an optional secondary text at its end.
 * Selection switches the row to its selected background and text color.
 */
public class OnboardingBoldRowLayout extends LinearLayout {
    public final TextView primaryText;
    public final TextView secondaryText;
    public int selectedBackgroundColor = Color.TRANSPARENT;
    public int selectedTextColor = Color.WHITE;
    public int unselectedTextColor = Color.BLACK;

    public OnboardingBoldRowLayout(Context context) {
        this(context, null);
    }

    public OnboardingBoldRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        primaryText = new TextView(context);
        primaryText.setTypeface(Typeface.DEFAULT_BOLD);
        // Zero width with weight 1 lets the primary text fill whatever the wrap-content secondary
        // text leaves.
        addView(primaryText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        secondaryText = new TextView(context);
        secondaryText.setVisibility(GONE);
        addView(secondaryText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Applies the starting colors for the unselected state: a transparent background and black
        // text by default.
        updateColors();
    }

    public void setPrimaryText(String text) {
        primaryText.setText(text);
    }

    /** An empty or null text hides the secondary label. */
    public void setSecondaryText(String text) {
        secondaryText.setText(text);
        secondaryText.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Each setter repaints through updateColors. Writing the public field directly skips that, so
     * the change only shows on the next selection change.
     */
    public void setSelectedBackgroundColor(int color) {
        selectedBackgroundColor = color;
        updateColors();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateColors();
    }

    public void setUnselectedTextColor(int color) {
        unselectedTextColor = color;
        updateColors();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateColors();
    }

    private void updateColors() {
        if (primaryText == null) {
            // setSelected can run from the super constructor, before the texts exist.
            return;
        }
        boolean selected = isSelected();
        // An unselected row always gets a transparent background, whatever selectedBackgroundColor
        // holds. The text color switches between the selected and unselected fields.
        setBackgroundColor(selected ? selectedBackgroundColor : Color.TRANSPARENT);
        int textColor = selected ? selectedTextColor : unselectedTextColor;
        primaryText.setTextColor(textColor);
        secondaryText.setTextColor(textColor);
    }
}
