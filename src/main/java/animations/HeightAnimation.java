/*
 * Drives a view's layout height from fromHeight to toHeight as the animation runs, rewriting it
 * each frame; it keeps no state beyond the view and the two heights.
 */
package animations;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout height from one value to another, in px.
 */
public class HeightAnimation extends Animation {
    public final View view;
    public final int fromHeight;
    public final int toHeight;

    public HeightAnimation(View view, int fromHeight, int toHeight) {
        this.view = view;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Linear blend truncated to int: from 100 to 300 at time 0.5 gives 200.
        params.height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
        view.setLayoutParams(params);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
