/*
 * Once a Lottie composition loads, sets the animation view's height to the composition's height,
 * capped at the container's height.
 */
package app.interstitial4

import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

class LottieSizeUpdater(
    private val container: ViewGroup,
    private val lottieView: LottieAnimationView
) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(it: LottieComposition) {
        it.bounds?.height()?.let { height ->
            // The animation view is never taller than its container
            container.height
                .let { containerHeight -> if (height <= containerHeight) height else containerHeight }
                .let {
                    with(lottieView.layoutParams) {
                        this.height = it
                        // Assigning the params back makes the view apply the new height.
                        lottieView.layoutParams = this
                    }
                }
        }
    }
}
