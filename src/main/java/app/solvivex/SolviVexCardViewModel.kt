/*
 * Bindable state for one card: fixed content and styling from the constructor, derived flags
 * telling views which optional colors and image exist, and observable selected and highlighted
 * flags changed by the click handler.
 */
package app.solvivex

import android.view.Gravity
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import co.sylavik.shared.data.solvivex.TextAlignment

data class SolviVexCardViewModel(
        val key: String,
        val text: String,
        val textColor: String?,
        val backgroundColor: String?,
        val imagePath: String?,
        val darkScrim: Boolean,
        val defaultValues: CardTextMetrics,
        val textAlignment: TextAlignment
) : BaseObservable() {

    /**
     * Only TOP alignment maps to top gravity; every other value falls to the bottom.
     */
    val gravity = when (textAlignment) {
        TextAlignment.TOP -> Gravity.TOP
        else -> Gravity.BOTTOM
    }

    val hasTextColor = !textColor.isNullOrEmpty()
    val hasBackgroundColor = !backgroundColor.isNullOrEmpty()
    val hasImagePath = !imagePath.isNullOrEmpty()

    interface CardClickListener {

        fun onCardClick(item: SolviVexCardViewModel)
    }

    @get:Bindable
    var selected = false

    @get:Bindable
    var highlighted = false
}
