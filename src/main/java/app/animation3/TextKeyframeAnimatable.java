/*
 * Holds keyframes in the ChainedController base and builds either a color or a text animation from
 * the inherited child list, chosen by the variant given at construction.
 */
package app.animation3;

import app.tabs.ChainedController;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;

public final class TextKeyframeAnimatable extends ChainedController implements AnimatableValue {

    public final int variant;

    public TextKeyframeAnimatable(List colors, int variant) {
        super(colors, 3);
        this.variant = variant;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
       // Variant 0 gives a ColorKeyframeAnimation; 1 and every other value fall through to a
       // TextKeyframeAnimation, so for example variant 5 builds a text animation.
       switch (variant) {
           case 0 :
               return new ColorKeyframeAnimation((List) this.child);
           case 1:
           default:
               return new TextKeyframeAnimation((List) this.child);
       }
    }
}
