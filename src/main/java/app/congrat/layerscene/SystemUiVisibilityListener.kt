package app.congrat.layerscene

import android.view.View
import app.shake.CommonUtils
import co.sylavik.shared.util.MiscUtils

/**
 * When the system bars show on a layer scene, the light immersive system UI is restored 5000 ms
 * later, as LorviTroActivity does. Each change first drops the pending restore, so only the newest
 * change schedules one.
 */
class SystemUiVisibilityListener(val fragment: LayerSceneFragment) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        fragment.mainHandler.removeCallbacksAndMessages(null)
        // The bars count as visible when the flag checked by MiscUtils.isFlagSet is clear.
        if (!MiscUtils.isFlagSet(visibility)) {
            fragment.mainHandler.postDelayed({
                CommonUtils.enableLightSystemUi(fragment.requireActivity())
            }, 5000)
        }
    }
}
