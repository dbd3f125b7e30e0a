/*
 * A Lottie library listener. Both target and result are cast only when onResult runs, so a target
 * of the wrong type for its kind, or a result that is not a LottieComposition, fails with a
 * ClassCastException at that point rather than at construction.
 */
package app.ui.lottie2;

import com.airbnb.lottie.LottieAnimationView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import tasks.TaskCompletionSource;

/**
 * kind 0 completes a TaskCompletionSource with the composition. Any other kind sets the
 * composition on a LottieAnimationView. target must match the kind.
 */
public final class CompositionConsumer implements LottieListener {
    public final int kind;
    public final Object target;

    public CompositionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        int currentKind = this.kind;
        Object currentTarget = this.target;

        switch (currentKind) {
            case 0: {
                TaskCompletionSource taskCompletionSource3 = (TaskCompletionSource) currentTarget;
                LottieComposition composition = (LottieComposition) result;
                // setResult completes the task this source controls, handing the composition to
                // whatever waits on that task.
                taskCompletionSource3.setResult(composition);
                return;
            }
            default: {
                // Every non-zero kind lands here, so kinds 1 and 7 behave the same.
                LottieAnimationView lottieAnimationView = (LottieAnimationView) currentTarget;
                LottieComposition composition = (LottieComposition) result;
                lottieAnimationView.setComposition(composition);
                return;
            }
        }
    }
}
