package app.ui.lottie2;

import android.content.Context;

import co.sylavik.shared.util.RuntimeAssert;

import com.airbnb.lottie.LottieAnimationView;

import app.transport.TransportBackend;
import com.airbnb.lottie.LottieDrawable;
import targets.LottieTarget;

/**
 * Base for animation requests. Subclasses load either into a view or into a drawable target.
 */
public abstract class LottieRequest {

    public final Context context;
    public final TransportBackend urlResolver;
    /**
     * The url where the lottie animation definition comes from
     */
    public final String url;

    /**
     * Local asset path or raw resource name of the animation; takes precedence when set
     */
    public String errorMessage;

    /**
     * Remote location of the animation, fetched when no local one is set
     */
    public String fallbackErrorMessage;

    public abstract LottieRequest intoView(LottieAnimationView animationView,
                                           LottieListener lottieListener);

    public abstract LottieRequest intoDrawable(LottieDrawable layer,
                                               LottieTarget lottieTarget);

    public LottieRequest(Context context, TransportBackend urlResolver, String url) {
        this.context = context;
        this.urlResolver = urlResolver;
        this.url = url;
    }

    /**
     * Checks if current {@link #url} is valid
     *
     * @return {@code true} if the url uses the lottie scheme or the resolver accepts it
     */
    public final boolean isValidUrl() {
        // A null url is only reported through crashInDebug. If that returns, startsWith then
        // throws NullPointerException.
        if (url == null) {
            RuntimeAssert.crashInDebug("Lottie url cannot be null.");
        }

        return url.startsWith("lottie://") || urlResolver.isValid(url);
    }
}
