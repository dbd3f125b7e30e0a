/*
 * Stores the current reveal's info for the RevealLayout interface and otherwise lays out like a
 * plain FrameLayout.
 */
package co.sylavik.app.ui.views.circularreveal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import reveal.RevealLayout;

/**
 * A FrameLayout that circular reveals run in; it keeps the current reveal's info.
 */
public class RevealFrameLayout extends FrameLayout implements RevealLayout {

    /**
     * Null until setRevealInfo is called, then holds the object exactly as passed.
     */
    public RevealInfo revealInfo;

    public RevealFrameLayout(Context context) {
        super(context);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setRevealInfo(RevealInfo info) {
        this.revealInfo = info;
    }
}
