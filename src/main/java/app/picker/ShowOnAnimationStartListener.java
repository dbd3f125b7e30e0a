/*
 * Animation listener that makes a list view visible when its animation starts, so the view can be
 * seen while it animates; end and repeat events are ignored.
 */
package app.picker;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;

public final class ShowOnAnimationStartListener implements Animation.AnimationListener {
    public final View view;

    public ShowOnAnimationStartListener(ListView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Nothing to do
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Nothing to do
    }

}
