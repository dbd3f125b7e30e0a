/*
 * Holds a list of float keyframes in the ChainedController base, passing the constant 3 with it,
 * and turns the inherited child list into a FloatKeyframeAnimation when asked.
 */
package app.animation3;

import app.tabs.ChainedController;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

public final class FloatKeyframeAnimatable extends ChainedController implements AnimatableValue {

  public FloatKeyframeAnimatable(ArrayList keyframes) {
    super(keyframes, 3);
  }

  @Override
  public final BaseKeyframeAnimation<Float, Float> createAnimation() {
    // Each call returns a new animation built from the inherited child list, so two callers never
    // share one animation object.
    return new FloatKeyframeAnimation((List) this.child);
  }
}
