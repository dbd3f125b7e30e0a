/*
 * Holds keyframes in the ChainedController base and builds either a path or a gradient-color
 * animation from them, chosen by the variant given at construction.
 */
package app.animation3;

import app.tabs.ChainedController;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;

public final class GradientKeyframeAnimatable extends ChainedController implements AnimatableValue {
  public final int variant;

  public GradientKeyframeAnimatable(ArrayList keyframes, int variant) {
    super(keyframes, 3);
    this.variant = variant;
  }

  @Override
  public final BaseKeyframeAnimation createAnimation() {
    // Variant 0 gives a PathKeyframeAnimation; 1 and any other value fall through to a
    // GradientColorKeyframeAnimation, so for example variant 7 builds a gradient-color animation.
    switch (variant) {
      case 0:
        return new PathKeyframeAnimation((List) this.child);
      case 1:
      default:
        return new GradientColorKeyframeAnimation((List) this.child);
    }
  }
}
