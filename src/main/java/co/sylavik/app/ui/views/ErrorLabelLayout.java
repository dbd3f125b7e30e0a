/*
 * A vertical LinearLayout that adds a red 12sp error TextView under its content on the first
 * setError and then only shows, updates or hides it.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around an input field that shows an error text below its children.
 */
public class ErrorLabelLayout extends LinearLayout {

    private TextView errorLabel;

    public ErrorLabelLayout(Context context) {
        this(context, null);
    }

    public ErrorLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setError(CharSequence error) {
        // The label is created on the first error and added as the last child, so it sits below
        // the children already added.
        if (errorLabel == null) {
            errorLabel = new TextView(getContext());
            errorLabel.setTextColor(Color.RED);
            errorLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            addView(errorLabel);
        }
        errorLabel.setText(error);
        errorLabel.setVisibility(View.VISIBLE);
    }

    public void clearError() {
        if (errorLabel != null) {
            // GONE frees the space the label took. Before any setError this does nothing.
            errorLabel.setText(null);
            errorLabel.setVisibility(View.GONE);
        }
    }
}
