/*
 * Groups the animatable parts of a layer transform: anchor point, position, scale, rotation,
 * opacity, skew, skew angle, and start and end opacity. Its only behaviour is holding these final
 * fields; toContent returns null, so it contributes no drawable content of its own.
 */
package app.animation3;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class TransformAnimatable implements ContentModel {
    public final AnimatablePathValue anchorPoint;
    /**
     * Typed by the interface, so either a keyframed point value or a SplitDimensionPathAnimatable
     * with separate x and y axes can be passed.
     */
    public final AnimatableValue<PointF, PointF> position;
    public final ScalarKeyframeAnimatable scale;
    public final FloatKeyframeAnimatable rotation;
    /**
     * Opacity is a TextKeyframeAnimatable, so what its animation is depends on that object's
     * variant: 0 builds a color animation, any other value a text animation.
     */
    public final TextKeyframeAnimatable opacity;
    public final FloatKeyframeAnimatable skew;
    public final FloatKeyframeAnimatable skewAngle;
    public final FloatKeyframeAnimatable startOpacity;
    public final FloatKeyframeAnimatable endOpacity;


    @Override
    public final Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layerModel) {
        // Returning null means this model yields no Content for any drawable, composition or
        // layer.
        return null;
    }

    public TransformAnimatable(AnimatablePathValue anchorPoint,
                               AnimatableValue<PointF, PointF> position,
                               ScalarKeyframeAnimatable scale,
                               FloatKeyframeAnimatable rotation,
                               TextKeyframeAnimatable opacity,
                               FloatKeyframeAnimatable skew,
                               FloatKeyframeAnimatable skewAngle,
                               FloatKeyframeAnimatable startOpacity,
                               FloatKeyframeAnimatable endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    /**
     * Every field is left null here, so code reading any of them from an instance built this way
     * must handle null.
     */
    public TransformAnimatable() {
        this(null,null,null,null,null, null, null, null, null);
    }

}
