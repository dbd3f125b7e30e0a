/*
 * A Lottie library listener that can act as either the failure listener or the success listener of
 * a load, depending on the kind and target it is built with. The casts happen in onResult, so a
 * mismatched target or result type fails only when a result arrives.
 */
package app.ui.lottie2;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import tasks.TaskCompletionSource;

/**
 * kind 0 wraps a Throwable in an Exception and fails the preload request's completion. Any other
 * kind completes a TaskCompletionSource with a composition.
 */
public final class ErrorForwardingConsumer implements LottieListener {
    public final int kind;
    public final Object target;

    public ErrorForwardingConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 0: {
                LottiePreloadRequest request = (LottiePreloadRequest) this.target;
                Throwable error = (Throwable) result;
                request.getClass();
                // The Throwable becomes the cause of a new Exception, so whatever reads the
                // completion's error can still reach the original failure.
                Exception exception = new Exception(error);
                request.completion.setError(exception);
                return;
            }
            default: {
                TaskCompletionSource taskCompletionSource3 = (TaskCompletionSource) this.target;
                LottieComposition composition = (LottieComposition) result;
                taskCompletionSource3.setResult(composition);
                return;
            }
        }
    }
}
