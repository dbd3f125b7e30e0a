/*
 * Forwards the tutorial's click callback to a Kotlin lambda. onClick does nothing until
 * setListener stores one, and a later call replaces it.
 */
package co.sylavik.app.ui.tutorialstep.home

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TutorialClickableWrapper(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), TutorialHomeStepController.ClickListener {
    private var listener: (() -> Unit)? = null

    override fun onClick() {
        listener?.invoke()
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }
}
