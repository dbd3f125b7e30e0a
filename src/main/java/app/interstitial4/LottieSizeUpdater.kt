package app.interstitial4

import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import h00.e_2
import h00.z_2

class LottieSizeUpdater(
    private val container: ViewGroup,
    private val lottieView: LottieAnimationView
) : z_2 {
    override fun a(it: e_2) {
        // Without bounds the layout is left unchanged. Example: bounds 800, container 600 gives
        // height 600.
        it.j?.height()?.let { height ->
            // The animation view is never taller than its container
            container.height
                .let { containerHeight -> if (height <= containerHeight) height else containerHeight }
                .let {
                    with(lottieView.layoutParams) {
                        this.height = it
                        // Reassigning layoutParams requests a relayout; changing the object alone
                        // would not.
                        lottieView.layoutParams = this
                    }
                }
        }
    }
}
