package circle2

import androidx.lifecycle.MutableLiveData

/**
 * One circle tile: the circle it shows and how the tile looks. selectionState holds whether the
 * circle is picked; it is unset (null) until a selection is made.
 */
data class CircleTileState(
    val circleId: String,
    val name: String?,
    val image: String?,
    val isOfficial: Boolean,
    val isFocused: Boolean,
    val isAnimated: Boolean,
    val isEnabled: Boolean,
    val showTip: Boolean,
) {
    val selectionState: MutableLiveData<Boolean> = MutableLiveData()
}
