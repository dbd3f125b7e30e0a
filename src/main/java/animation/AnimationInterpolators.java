/*
 * Holds three shared interpolator instances, each made once when the class loads; every other
 * field is an alias that refers to one of those three objects rather than a new one. Because
 * static fields initialise in textual order, each alias must stay declared below the field it
 * copies.
 */
package animation;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Shared motion curves: the standard curve (fast out, slow in) for moves and changes, the
 * decelerating curve (linear out, slow in) for things entering, the accelerating curve
 * (fast out, linear in) for things leaving.
 */
public final class AnimationInterpolators {
    /**
     * The only standard-curve instance; the ten fields below hold this same object, so any two of
     * them compare equal with ==.
     */
    public static final FastOutSlowInInterpolator STANDARD = new FastOutSlowInInterpolator();
    public static final FastOutSlowInInterpolator standard = STANDARD;
    public static final FastOutSlowInInterpolator DEFAULT = STANDARD;
    public static final FastOutSlowInInterpolator DEFAULT_INTERPOLATOR = STANDARD;
    public static final FastOutSlowInInterpolator defaultInterpolator = STANDARD;
    public static final FastOutSlowInInterpolator MOTION = STANDARD;
    public static final FastOutSlowInInterpolator SLIDE = STANDARD;
    public static final FastOutSlowInInterpolator REVEAL = STANDARD;
    public static final FastOutSlowInInterpolator PROGRESS = STANDARD;
    public static final FastOutSlowInInterpolator progressInterpolator = STANDARD;
    public static final FastOutSlowInInterpolator itemInterpolator = STANDARD;

    /**
     * Its four aliases below share this one instance.
     */
    public static final LinearOutSlowInInterpolator DECELERATE = new LinearOutSlowInInterpolator();
    public static final LinearOutSlowInInterpolator decelerate = DECELERATE;
    public static final LinearOutSlowInInterpolator ENTER = DECELERATE;
    public static final LinearOutSlowInInterpolator enterInterpolator = DECELERATE;
    public static final LinearOutSlowInInterpolator FADE_IN = DECELERATE;

    /**
     * Its three aliases below share this one instance.
     */
    public static final FastOutLinearInInterpolator ACCELERATE = new FastOutLinearInInterpolator();
    public static final FastOutLinearInInterpolator accelerate = ACCELERATE;
    public static final FastOutLinearInInterpolator EXIT = ACCELERATE;
    public static final FastOutLinearInInterpolator FADE_OUT = ACCELERATE;

    /**
     * No instances: the class only carries the constants.
     */
    private AnimationInterpolators() {
    }
}
