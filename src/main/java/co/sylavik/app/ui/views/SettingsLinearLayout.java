/*
 * Adds nothing to LinearLayout: each of its three constructors hands straight to the matching
 * super constructor, so a section lays out its rows like any LinearLayout.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A settings section: a linear layout holding a setting's rows.
 */
public class SettingsLinearLayout extends LinearLayout {

    public SettingsLinearLayout(Context context) {
        super(context);
    }

    public SettingsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
