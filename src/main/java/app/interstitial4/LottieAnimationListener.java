/*
 * Reacts to a Lottie composition finishing loading, and the action code fixed at construction
 * picks the response. Code 0 fades the held content view to full opacity over 500 ms with linear
 * timing. Any other code treats the view as a LottieAnimationView and sets both its minimum and
 * maximum height to the height of the composition's bounds.
 */
package app.interstitial4;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.LinearInterpolator;

import co.sylavik.shared.Ln;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;


public final class LottieAnimationListener implements LottieOnCompositionLoadedListener {

  public final int action;
  public final View contentView;

  public LottieAnimationListener(View contentView, int action) {
    this.action = action;
    this.contentView = contentView;
  }

  @Override
  public final void onCompositionLoaded(LottieComposition composition) {
    int action = this.action;
    View contentView = this.contentView;
    switch (action) {
      case 0 -> {
        Intrinsics.checkNotNullParameter(contentView, "$contentLayout");
        Ln.d("InterstitialLifeSumLottieAnimation", "Composition loaded");
        // Only the end value 1.0 is given, so the fade starts from the view's current alpha; from
        // 0 it is a full fade-in over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
            contentView,
            PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f)
        );
        Intrinsics.checkNotNullExpressionValue(animator, "ofPropertyValuesHolder(...)");
        animator.setDuration(500L);
        animator.setStartDelay(0L);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
      }
      default -> {
        // This cast throws if a non-Lottie view was passed in with a non-zero code.
        LottieAnimationView view = (LottieAnimationView) contentView;
        Intrinsics.checkNotNullParameter(view, "$this_initAnimation");
        Integer rectHeight = null;
        Rect bounds = composition.getBounds();
        if (bounds != null) {
          rectHeight = bounds.height();
        }
        // With no bounds, the height limits are left as they were. With bounds 300 high, both the
        // minimum and the maximum become 300.
        if (rectHeight != null) {
          view.setMinimumHeight(rectHeight);
          view.setMaxHeight(rectHeight);
        }
      }
    }
  }
}
