/*
 * Loads a Lottie animation into a view from either a bundled source or a remote one, as set in the
 * request's fields. A local errorMessage takes precedence: an android_asset file URL is loaded as
 * an asset path, and any other value is looked up as a raw resource name. Both local cases play at
 * once without calling the listener. Otherwise fallbackErrorMessage is fetched as text on a
 * background executor. A ResultDispatcher of kind 0 on the UI thread then applies that text and
 * reports success or error to the listener.
 */
package app.ui.lottie2;

import android.content.Context;
import app.transport.TransportBackend;

import co.sylavik.shared.util.RuntimeAssert;

import com.airbnb.lottie.LottieAnimationView;

import app.tasks2.SwitchTask;
import lottie.LottieResourceKt;
import com.airbnb.lottie.LottieDrawable;
import targets.LottieTarget;
import tasks.Task;

public final class LottieFileRequest extends LottieRequest {

    @Override
    public LottieRequest intoView(LottieAnimationView animationView, LottieListener lottieListener) {
        if (errorMessage != null) {
            if (errorMessage.startsWith("file:///android_asset/")) {
                animationView.setAnimation(errorMessage.substring("file:///android_asset/".length()));
                animationView.playAnimation();
            } else {
                String resourceName = errorMessage;
                int id = LottieResourceKt.getResourceId(context, resourceName, "raw");
                animationView.setAnimation(id);
                animationView.playAnimation();
            }
        } else if (fallbackErrorMessage != null) {
            urlResolver.fetchText(fallbackErrorMessage)
                    .continueWith(new SwitchTask(this, 9),
                            Task.BACKGROUND_EXECUTOR)
                    .continueWith(new ResultDispatcher(0,
                            this, lottieListener,
                            animationView),
                            Task.UI_THREAD_EXECUTOR);
        }
        return this;
    }

    @Override
    public LottieRequest intoDrawable(LottieDrawable layer,
                                      LottieTarget lottieTarget) {
        RuntimeAssert.crashInDebug("Loading into LottieDrawable requires using LottieRequestPreload");
        return this;
    }

    protected LottieFileRequest() {
        super(null, null, null);
    }

    /**
     * A request for url; the caller sets errorMessage (a bundled source) or fallbackErrorMessage
     * (a remote one) before loading it into a view.
     */
    public LottieFileRequest(Context context, TransportBackend urlResolver, String url) {
        super(context, urlResolver, url);
    }
}
