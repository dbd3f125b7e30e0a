package lottie

import android.content.Context
import app.transport.TransportBackend
import app.ui.lottie2.LottieFileRequest
import app.ui.lottie2.LottiePreloadRequest
import app.ui.lottie2.LottieRequest

/**
 * Makes the animation requests of the screens that show a lottie url.
 */
class LottieLoader(
    private val context: Context,
    private val urlResolver: TransportBackend
) {

    /**
     * With preload, the animation is fetched and parsed now (LottiePreloadRequest). Otherwise it
     * loads when given a view: a lottie:// url or an android_asset path names a bundled animation,
     * any other url is fetched.
     */
    fun load(url: String, preload: Boolean): LottieRequest {
        if (preload) {
            return LottiePreloadRequest(context, urlResolver, url)
        }
        val request = LottieFileRequest(context, urlResolver, url)
        when {
            url.startsWith("lottie://") -> request.errorMessage = url.removePrefix("lottie://")
            url.startsWith("file:///android_asset/") -> request.errorMessage = url
            else -> request.fallbackErrorMessage = url
        }
        return request
    }
}
