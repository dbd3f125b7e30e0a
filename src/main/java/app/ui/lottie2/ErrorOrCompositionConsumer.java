/*
 * A Lottie library listener with the reverse kind mapping of ErrorForwardingConsumer. Kind 0
 * completes the stored TaskCompletionSource with the LottieComposition result. Any other kind
 * fails the stored LottiePreloadRequest's completion with an Exception whose cause is the
 * Throwable result.
 */
package app.ui.lottie2;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import tasks.TaskCompletionSource;

public final class ErrorOrCompositionConsumer implements LottieListener {
    public final int kind;
    public final Object target;

    public ErrorOrCompositionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 0: {
                TaskCompletionSource taskCompletionSource3 = (TaskCompletionSource) this.target;
                LottieComposition composition = (LottieComposition) result;
                taskCompletionSource3.setResult(composition);
                return;
            }
            default: {
                // The target is cast only here, so it must be a LottiePreloadRequest whenever kind
                // is non-zero.
                LottiePreloadRequest request = (LottiePreloadRequest) this.target;
                Throwable error = (Throwable) result;
                request.getClass();
                Exception exception = new Exception(error);
                request.completion.setError(exception);
                return;
            }
        }
    }
}
