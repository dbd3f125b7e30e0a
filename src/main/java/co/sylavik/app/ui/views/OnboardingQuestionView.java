/*
 * Base vertical LinearLayout for one onboarding question: subclasses inflate their content, and
 * this class animates the children as a group. The entrances from the right and from the bottom
 * move each child off position and fade it in with a 100 ms stagger per child, making it visible
 * only when its own animation starts. The exit to the right reports to a QuestionSwitchListener
 * through the first and last children's animations. The left-hand pair is a 100 ms variant without
 * stagger, and recycle cancels whatever the children's animators are running.
 */
package co.sylavik.app.ui.views;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import animation.AnimationInterpolators;
import co.sylavik.app.ui.screen.onboarding.QuestionSwitchListener;
import co.sylavik.shared.data.OnboardingQuestion;
import app.ui.util.DimensionUtils;

public abstract class OnboardingQuestionView<T extends OnboardingQuestion> extends LinearLayout {

    public final QuestionCallbacks host;
    public final T question;

    public OnboardingQuestionView(FragmentActivity context, QuestionCallbacks host, OnboardingQuestion question) {
        super(context);
        // Unchecked cast: the question passed in must really be a T, otherwise a
        // ClassCastException appears later where the typed value is used.
        this.question = (T) question;
        this.host = host;
        setOrientation(VERTICAL);
    }

    /**
     * Leaves children laid out but invisible by alpha, ready for an entrance animation.
     */
    public final void hideChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(0F);
        }
    }

    public abstract boolean isComplete();

    /** Called once the view has left the screen: its children's running animations stop. */
    public void recycle() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
        }
    }

    public T getQuestion() {
        return question;
    }

    /**
     * Child i starts after initialDelay + i * 100 ms and runs 300 ms, e.g. initialDelay 200 with
     * three children starts them at 200, 300 and 400 ms, the last finishing at 700 ms.
     */
    public final void animateInFromRight(int initialDelay) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(DimensionUtils.dpToPx(20));
            child.setAlpha(0F);
            ViewPropertyAnimator animator = child.animate();
            animator
                    .setStartDelay(initialDelay + i * 100)
                    .setDuration(300)
                    .alpha(1F)
                    .translationX(0F)
                    .setInterpolator(AnimationInterpolators.ENTER)
                    .setListener(new ShowOnStartXListener(child, animator))
                    .start();
        }
    }

    /**
     * Uses the same stagger and 300 ms duration as the entrances, fading each child out while
     * moving it 20 dp right.
     */
    public final void animateOutToRight(int initialDelay, QuestionSwitchListener questionSwitchListener) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // The first child reports the start of the switch, the last one its end.
            AnimatorListenerAdapter listener = null;
            if (i == 0) {
                listener = new AnimatorStartDelegate(questionSwitchListener);
            } else if (i == childCount - 1) {
                listener = new AnimatorEndDelegate(questionSwitchListener);
            }

            child.animate()
                    .setStartDelay(initialDelay + i * 100)
                    .setDuration(300)
                    .alpha(0F)
                    .translationX(DimensionUtils.dpToPx(20))
                    .setInterpolator(AnimationInterpolators.EXIT)
                    .setListener(listener)
                    .start();
        }
    }

    /**
     * Same staggered fade-in as from the right, but the children rise 10 dp instead of sliding 20
     * dp.
     */
    public final void animateInFromBottom(int initialDelay) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(DimensionUtils.dpToPx(10));
            child.setAlpha(0F);
            ViewPropertyAnimator animator = child.animate();
            animator
                    .setStartDelay(initialDelay + i * 100)
                    .setDuration(300)
                    .alpha(1F)
                    .translationY(0F)
                    .setInterpolator(AnimationInterpolators.ENTER)
                    .setListener(new ShowOnStartXListener(child, animator))
                    .start();
        }
    }

    /**
     * Children become VISIBLE at once and the listener is cleared, so a listener left from an
     * earlier entrance does not fire on this animation.
     */
    public final void animateInFromLeft() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(-DimensionUtils.dpToPx(20));
            child.setAlpha(0F);
            child.setVisibility(View.VISIBLE);
            child.animate()
                    .setStartDelay(0)
                    .setListener(null)
                    .setDuration(100)
                    .alpha(1F)
                    .translationX(0F)
                    .setInterpolator(AnimationInterpolators.ENTER)
                    .start();
        }
    }

    /**
     * No listener is set here, so whatever listener each child's animator last held stays
     * attached.
     */
    public final void animateOutToLeft() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate()
                    .setStartDelay(0)
                    .setDuration(100)
                    .alpha(0F)
                    .translationX(-DimensionUtils.dpToPx(20))
                    .setInterpolator(AnimationInterpolators.EXIT)
                    .start();
        }
    }

    public interface QuestionCallbacks {
    }
}
