/*
 * A listener for LottieRequest loads that ignores success and writes an error log naming the
 * source that failed.
 */
package app.ui.lottie2;

import co.sylavik.shared.Ln;

/**
 * LottieListener that logs load failures of the given {@link LottieRequest}.
 */
public final class LottieErrorLogger implements LottieListener {

    public final LottieRequest request;

    public LottieErrorLogger(LottieRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess() {
        //noop
    }

    @Override
    public void onError() {
        // errorMessage, the local source, is named when set; otherwise fallbackErrorMessage, the
        // remote one, is named.
        Ln.e("LottieRequestCreator", "Error loading lottie animation: "
                + (request.errorMessage == null
                ? request.fallbackErrorMessage : request.errorMessage));
    }
}
