/*
 * Places a sun image inside a colored frame and moves it along a path between fractions of a fixed
 * step count. The constructor paints the frame, adds the hidden sun as the first child, so it
 * draws behind the others, and registers a callback through runOnGlobalLayout. animateToStep runs
 * a ValueAnimator whose values SunPathUpdateListener turns into translations. It reads the first
 * two entries of positions, so positions must be filled before any animation runs.
 */
package app.onboarding2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import co.thefab.mind.R;

import androidx.core.content.ContextCompat;
import animation.AnimationInterpolators;
import sunpath.PathEvaluator;
import sunpath.SunPoint;
import app.ui.util.DimensionUtils;
import app.ui.util.ViewLayoutUtils;

import java.util.ArrayList;

public final class MovingSunView {
    public final Context context;
    public final ViewGroup container;
    public ImageView sunView;
    public final int stepCount;
    public ArrayList<SunPoint> positions;

    public MovingSunView(Context context2, FrameLayout frameLayout, int i) {
        this.context = context2;
        this.container = frameLayout;
        this.stepCount = i;
        frameLayout.setBackgroundColor(ContextCompat.getColor(context2, R.color.true_blue));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        // A negative left margin shifts the sun 110 dp to the left of the frame's edge.
        layoutParams.setMargins(DimensionUtils.dp(-110), 0, 0, 0);
        ImageView imageView = new ImageView(frameLayout.getContext());
        imageView.setImageResource(R.drawable.ic_moving_sun);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // 4 is View.INVISIBLE: the sun keeps its layout size but is not drawn.
        imageView.setVisibility(4);
        imageView.setLayoutParams(layoutParams);
        this.sunView = imageView;
        frameLayout.addView(imageView, 0);
        ViewLayoutUtils.runOnGlobalLayout(frameLayout, new androidx.appcompat.widget.QueuedAction(this, 24));
    }

    // Moves the sun from the neighbouring step's position to the given step's position.
    public final void animateToStep(int i, int i2, boolean z) {
        PathEvaluator pathEvaluator = new PathEvaluator();
        int i3 = this.stepCount;
        float f = 0.0f;
        float f2 = 0.0f;
        // With z true the sun goes from fraction (i2+1)/stepCount to i2/stepCount, unless i2 is
        // the last step. With z false it goes from (i2-1)/stepCount to i2/stepCount, unless i2 is
        // 0. Example: stepCount 4, i2 1, z true gives 0.5 to 0.25.
        if (!z ? i2 > 0 : i2 != i3 - 1) {
            if (z) {
                f = (((float) (i2 + 1)) * 1.0f) / ((float) i3);
            } else {
                f = (1.0f * ((float) (i2 - 1))) / ((float) i3);
            }
            f2 = (((float) i2) * 1.0f) / ((float) i3);
        }
        // At either edge both ends stay 0 and no animator starts; i only sets the start delay in
        // milliseconds.
        if (f != f2) {
            ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{f, f2});
            String tag = DimensionUtils.TAG;
            ofFloat.setInterpolator(AnimationInterpolators.DEFAULT);
            ofFloat.addUpdateListener(new SunPathUpdateListener(this, pathEvaluator));
            ofFloat.setDuration(500L);
            ofFloat.setStartDelay((long) i);
            ofFloat.start();
        }
    }
}
