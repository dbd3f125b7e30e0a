/*
 * Completes a TaskCompletionSource with a null result when a view property animation ends, so code
 * waiting on its task can continue; start and cancel only log. A cancel by itself does not
 * complete the task here.
 */
package app.today2;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import co.sylavik.shared.Ln;

import tasks.TaskCompletionSource;

public final class TodayAnimatorListener
extends ViewPropertyAnimatorListenerAdapter {
    public final TaskCompletionSource animator;

    public TodayAnimatorListener(TaskCompletionSource taskCompletionSource3) {
        this.animator = taskCompletionSource3;
    }

    @Override
    public final void onAnimationCancel(View object) {
        Ln.w("TodayAnimator", "onAnimationCancel");
    }

    @Override
    public final void onAnimationEnd(View object) {
        Ln.d("TodayAnimator", "onAnimationEnd");
        this.animator.setResult(null);
    }

    @Override
    public final void onAnimationStart(View object) {
        Ln.d("TodayAnimator", "onAnimationStart");
    }
}
