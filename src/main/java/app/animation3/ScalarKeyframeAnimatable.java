/*
 * Holds integer keyframes in the ChainedController base and builds an IntegerKeyframeAnimation
 * from the inherited child list, keeping a variant number alongside.
 */
package app.animation3;

import app.tabs.ChainedController;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;

public final class ScalarKeyframeAnimatable extends ChainedController implements AnimatableValue {
    public final int variant;

    public ScalarKeyframeAnimatable(ArrayList ints, int variant) {
        super(ints, 3);
        this.variant = variant;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Both branches and the default build the same IntegerKeyframeAnimation type, so the
        // stored variant does not change the result here.
        switch (variant) {
            case 0 :
                return new IntegerKeyframeAnimation((List) this.child);
            case 1:
            default:
                return new IntegerKeyframeAnimation((List) this.child);
        }
    }
}
