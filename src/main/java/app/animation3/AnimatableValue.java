/*
 * Contract for a keyframed value: it reports whether it is static, exposes its keyframes and
 * builds a Lottie keyframe animation from them.
 */
package app.animation3;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public interface AnimatableValue<K, A> {
    BaseKeyframeAnimation<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();

}
