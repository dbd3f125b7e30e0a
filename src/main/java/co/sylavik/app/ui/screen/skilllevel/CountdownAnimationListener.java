/*
 * Runs one step of a goal countdown when a view Animation ends. It subtracts one from the
 * remaining seconds. At zero it fires the stored animator listener. Otherwise it writes the
 * embarking text with the new count into the fragment and hands the count back to
 * GoalFragment.animateCountdownStep, along with the same listener, view and fragment.
 */
package co.sylavik.app.ui.screen.skilllevel;

import android.animation.Animator;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.widget.TextView;

import animation.AnimationListenerAdapter;
import co.sylavik.app.R;

public final class CountdownAnimationListener extends AnimationListenerAdapter {
    public final int remainingSeconds;
    public final Animator.AnimatorListener listener;
    public final TextView countDownView;
    public final GoalFragment fragment;

    public CountdownAnimationListener(int secondsToGo, Animator.AnimatorListener listener, TextView countDownView, GoalFragment fragment) {
        this.fragment = fragment;
        this.remainingSeconds = secondsToGo;
        this.listener = listener;
        this.countDownView = countDownView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        int nextSecondsToGo = this.remainingSeconds - 1;
        if (nextSecondsToGo == 0) {
            // A null is passed because this event comes from a view Animation and not an Animator,
            // so the listener must not rely on its argument.
            listener.onAnimationEnd(null);
        } else {
            Resources resources = this.fragment.getResources();
            // The count picks the plural form and also fills the format argument. With 3
            // remaining, the text is built for 2.
            String secondsText = resources.getQuantityString(R.plurals.second, nextSecondsToGo, nextSecondsToGo);

            fragment.countDownTextView.setText(this.fragment.getString(R.string.embarking, secondsText));
            GoalFragment.animateCountdownStep(nextSecondsToGo, listener, countDownView, fragment);
        }
    }
}
