/*
 * Combines two float animatables, one per axis, into a single point-valued animatable that builds
 * a SplitDimensionPathKeyframeAnimation from the two float animations.
 */
package app.animation3;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

/**
 * Represents a point value whose x and y dimensions are animated separately.
 */
public final class SplitDimensionPathAnimatable implements AnimatableValue<PointF, PointF> {

  public final FloatKeyframeAnimatable xDimension;
  public final FloatKeyframeAnimatable yDimension;

  public SplitDimensionPathAnimatable(
      FloatKeyframeAnimatable xDimension, FloatKeyframeAnimatable yDimension) {
    this.xDimension = xDimension;
    this.yDimension = yDimension;
  }

  @Override
  public final boolean isStatic() {
    // The point counts as static only when both axes do, so one animated axis is enough to make
    // the whole value animated.
    return xDimension.isStatic() && yDimension.isStatic();
  }

  @Override
  public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    // Builds fresh x and y animations on each call; the casts hold because
    // FloatKeyframeAnimatable.createAnimation returns a FloatKeyframeAnimation.
    return new SplitDimensionPathKeyframeAnimation(
        (FloatKeyframeAnimation) xDimension.createAnimation(), (FloatKeyframeAnimation) yDimension.createAnimation());
  }

  @Override
  public final List<Keyframe<PointF>> getKeyframes() {
    // The combined point has no keyframe list of its own; callers who need keyframes read them
    // through xDimension and yDimension.
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }
}
