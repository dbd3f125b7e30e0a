/*
 * Fetches the animation url's text once, at construction, and parses it on the background
 * executor; completion is settled with either the composition or the error. intoView and
 * intoDrawable each attach a continuation to completion's task on the UI thread. They can
 * therefore be called before or after the load ends, and every target sees the same outcome.
 */
package app.ui.lottie2;

import android.content.Context;

import app.transport.TransportBackend;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieTask;

import targets.LottieTarget;
import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * Fetches and parses the animation at url once, when created. completion holds the composition or
 * the load error; a view or drawable given later gets the composition when it is there.
 */
public final class LottiePreloadRequest extends LottieRequest {
    public final TaskCompletionSource<LottieComposition> completion = new TaskCompletionSource<>();

    public LottiePreloadRequest(Context context, TransportBackend urlResolver, String url) {
        super(context, urlResolver, url);
        urlResolver.fetchText(url).continueWith(task -> {
            // A failed fetch settles completion with the fetch error directly, and no parse is
            // started.
            if (task.isFaulted()) {
                completion.setError(task.getError());
            } else {
                // The url is passed as the parse's cache key, so the same url maps to one cached
                // composition.
                LottieTask<LottieComposition> parse = LottieCompositionFactory.fromJsonString(task.getResult(), url);
                parse.addListener(new ErrorOrCompositionConsumer(completion, 0));
                parse.addFailureListener(new ErrorOrCompositionConsumer(this, 1));
            }
            return null;
        }, Task.BACKGROUND_EXECUTOR);
    }

    @Override
    public LottieRequest intoView(LottieAnimationView animationView, LottieListener lottieListener) {
        // A faulted load calls only onError and leaves the view as it was. A successful load sets
        // the composition and starts playback before it calls onSuccess.
        completion.getTask().continueWith(task -> {
            if (task.isFaulted()) {
                lottieListener.onError();
            } else {
                animationView.setComposition(task.getResult());
                animationView.playAnimation();
                lottieListener.onSuccess();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
        return this;
    }

    @Override
    public LottieRequest intoDrawable(LottieDrawable layer, LottieTarget lottieTarget) {
        completion.getTask().continueWith(task -> {
            // Unlike intoView, this only sets the composition on the drawable and does not start
            // playback.
            if (!task.isFaulted()) {
                layer.setComposition(task.getResult());
                lottieTarget.onLoaded();
            } else {
                lottieTarget.onFailed();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
        return this;
    }
}
