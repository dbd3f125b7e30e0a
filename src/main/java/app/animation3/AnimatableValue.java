package app.animation3;

import app.keyframe.BaseKeyframeAnimation;
import app.value.Keyframe;

import java.util.List;

/**
 * A keyframed value that can produce a runtime animation over its keyframes.
 */
public interface AnimatableValue<K, A> {
    BaseKeyframeAnimation<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();

}
