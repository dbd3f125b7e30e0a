/*
 * Animation listener that hides a list view once its animation ends. It uses GONE, so the view
 * also gives up its layout space; start and repeat events are ignored.
 */
package app.picker;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;

public final class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final View view;

    public HideOnAnimationEndListener(final ListView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Nothing to do
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Nothing to do
    }
}
