package app.ui.lottie2;

import co.sylavik.shared.util.RuntimeAssert;

import com.airbnb.lottie.LottieAnimationView;

import app.tasks2.SwitchTask;
import lottie.LottieResourceKt;
import lottiecore.LayerModel;
import targets.LottieTarget;
import tasks.Task2;

/**
 * Loads from a local source in errorMessage, or else from text fetched from fallbackErrorMessage.
 */
public final class LottieFileRequest extends LottieRequest {

    @Override
    public LottieRequest intoView(LottieAnimationView animationView, LottieListener lottieListener) {
        if (errorMessage != null) {
            // The android_asset prefix is loaded as an asset path. Anything else is looked up as a
            // raw resource name.
            if (errorMessage.startsWith("file:///android_asset/")) {
                animationView.setAnimation(errorMessage);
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
                            Task2.BACKGROUND_EXECUTOR)
                    .continueWith(new ResultDispatcher(0,
                            this, lottieListener,
                            animationView),
                            Task2.UI_THREAD_EXECUTOR);
        }
        return this;
    }

    @Override
    public LottieRequest intoDrawable(LayerModel layer,
                                      LottieTarget lottieTarget) {
        // Only asserts in debug builds; returns this without loading anything.
        RuntimeAssert.crashInDebug("Loading into LottieDrawable requires using LottieRequestPreload");
        return this;
    }

    protected LottieFileRequest() {
        super(null, null, null);
    }
}
