/*
 * Static helpers exposed to Java for common view changes: posting a delayed tip builder, tinting a
 * button, enabling a checkbox with dimming, setting visibility, and setting text colour or HTML
 * text.
 */
package ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import app.dispatch5.DispatchRunnable
import app.animation4.TipViewBuilder
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import app.ui.util.ColorUtils
import app.ui.viewutil.setVisibleOrGone
import app.ui.viewutil.setVisibleOrInvisible
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox

object ViewHelpers {

    /**
     * Post the actions only when the flag is true
     */
    @JvmStatic
    fun View.postDelayedWhen(shouldPost: Boolean, delayedAction: TipViewBuilder?) {
        if (shouldPost && delayedAction != null) {
            // Nothing is posted unless the flag is true and the builder is non-null; otherwise the
            // view and builder are wrapped in a DispatchRunnable that runs 100 ms later on the
            // view's thread.
            postDelayed(DispatchRunnable(19, this, delayedAction), 100L)
        }
    }

    @JvmStatic
    fun setButtonBackgroundTint(color: Int, view: MaterialButton) {
        val backgroundTintList = ColorStateList.valueOf(color)
        // ColorStateList.valueOf applies the single colour to every state, so pressed and disabled
        // buttons get the same tint.
        ViewCompat.setBackgroundTintList(view, backgroundTintList)
    }

    @JvmStatic
    fun setCheckBoxEnabled(view: MaterialCheckBox, enabled: Boolean) {
        view.isEnabled = enabled
        // A disabled checkbox is drawn at 20% opacity and an enabled one at full opacity.
        view.alpha = if (enabled) 1f else 0.2f
    }

    @JvmStatic
    fun bindVisibleOrGone(view: View, visible: Boolean) {
        view.setVisibleOrGone(visible)
    }

    @JvmStatic
    fun bindVisibleOrInvisible(view: View, visible: Boolean) {
        view.setVisibleOrInvisible(visible)
    }

    @JvmStatic
    fun TextView.setTextColorHex(color: String) {
        setTextColor(ColorUtils.hexToColor(0, color))
    }

    @JvmStatic
    fun setHtmlText(textView: TextView, text: String?) {
        // A null text leaves the previous text in place rather than clearing it; legacy mode
        // separates block-level HTML elements with blank lines.
        if (text != null) {
            textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }
}
