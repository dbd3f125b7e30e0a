/*
 * Holds shape keyframes in the ChainedController base and turns the inherited child list into a
 * ShapeKeyframeAnimation on demand.
 */
package app.animation3;

import app.tabs.ChainedController;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;

public final class ShapeKeyframeAnimatable extends ChainedController implements AnimatableValue {

  public ShapeKeyframeAnimatable(ArrayList shapes) {
    super(shapes, 3);
  }

  @Override
  public final BaseKeyframeAnimation createAnimation() {
    // A new animation object is created on every call from the same child list.
    return new ShapeKeyframeAnimation((List) this.child);
  }

}
