package app.animation2;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * View animations used across the screens: fades, scale-ins, slides and a pulse.
 */
public final class AnimationFactory {

    private AnimationFactory() {
    }

    private static <T extends Animation> T timed(T animation, long durationMillis) {
        animation.setDuration(durationMillis);
        return animation;
    }

    public static AlphaAnimation createFadeIn(long durationMillis) {
        return timed(new AlphaAnimation(0f, 1f), durationMillis);
    }

    public static AlphaAnimation createFadeOut(long durationMillis) {
        return timed(new AlphaAnimation(1f, 0f), durationMillis);
    }

    public static AlphaAnimation fadeIn(int durationMillis) {
        return createFadeIn(durationMillis);
    }

    public static AlphaAnimation fadeOut(int durationMillis) {
        return createFadeOut(durationMillis);
    }

    /** From fully visible to toAlpha. */
    public static AlphaAnimation createFadeAnimation(float toAlpha, long durationMillis) {
        return timed(new AlphaAnimation(1f, toAlpha), durationMillis);
    }

    /** Entering: fades in. */
    public static AlphaAnimation createEnterAnimation(long durationMillis) {
        return createFadeIn(durationMillis);
    }

    /** Grows from fromScale to full size around the centre. */
    public static ScaleAnimation createAnimation(float fromScale, long durationMillis) {
        return timed(new ScaleAnimation(fromScale, 1f, fromScale, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f), durationMillis);
    }

    /** Slides up into place from one own height below. */
    public static TranslateAnimation createShowAnimation(long durationMillis) {
        return timed(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f), durationMillis);
    }

    /** Slides down by one own height. */
    public static TranslateAnimation createHideAnimation(long durationMillis) {
        return timed(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f), durationMillis);
    }

    /** Grows by a fifth around the centre and back. */
    public static ScaleAnimation createPulseAnimation(long durationMillis) {
        ScaleAnimation animation = timed(new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f), durationMillis);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
