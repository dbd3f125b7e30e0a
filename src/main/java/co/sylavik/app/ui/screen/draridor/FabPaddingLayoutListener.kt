/*
 * Waits for the launch button to be measured: each global layout with width 0 does nothing. The
 * first one with a width removes the listener and pads the pager's bottom by twice the bottom
 * margin plus the button height, as showEmptyState does.
 */
package co.sylavik.app.ui.screen.draridor

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import databinding.FragmentRitualDetailBinding

class FabPaddingLayoutListener(button: ExtendedFloatingActionButton, private val binding: FragmentRitualDetailBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    private val button: View = button

    override fun onGlobalLayout() {
        if (button.measuredWidth > 0) {
            button.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val params = button.layoutParams as? ViewGroup.MarginLayoutParams
            val fabPadding: Int = (params?.bottomMargin ?: 0) * 2 + button.height
            val pager: View = binding.habitsPager
            pager.setPadding(pager.paddingLeft, pager.paddingTop, pager.paddingRight, fabPadding)
        }
    }
}
