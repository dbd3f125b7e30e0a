/*
 * Holds the swipe between the image and note cards, together with flags for which card is open and
 * whether an image exists. The swipe starts on the image when one is editable, otherwise on the
 * note. swipeToNote animates in the supplied coroutine scope and updates the open flags only after
 * the animation ends.
 */
package app.meltevex

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class MelteVexState(
    private val coroutineScope: CoroutineScope,
    showNoteFirst: Boolean,
    hasImageEditable: Boolean,
    val isEditing: Boolean
) {
    var isFirstAppearance: Boolean = true
    val noteOpen: MutableState<Boolean> = mutableStateOf(!showNoteFirst)
    val imageOpen: MutableState<Boolean> = mutableStateOf(hasImageEditable && showNoteFirst)
    val imagePresent: MutableState<Boolean> = mutableStateOf(hasImageEditable)
    val swipeState: SwipeableState<JournalEditorStep> = SwipeableState(
        if (hasImageEditable) JournalEditorStep.IMAGE else JournalEditorStep.NOTE
    )

    /**
     * Swiping is blocked when there is no image or while an animation runs, so swipeToNote calls
     * made during an animation are dropped.
     */
    fun getCanSwipeImage(): Boolean =
        imagePresent.value && !swipeState.isAnimationRunning

    // Fraction of the swipe towards the note card.
    fun getProgress(): Float =
        if (swipeState.progress.to == JournalEditorStep.NOTE) {
            swipeState.progress.fraction
        } else {
            1 - swipeState.progress.fraction
        }

    fun setNoteOpen(open: Boolean) {
        noteOpen.value = open
    }

    fun setImageOpen(open: Boolean) {
        imageOpen.value = open
    }

    fun swipeToNote() {
        if (getCanSwipeImage()) {
            coroutineScope.launch {
                swipeState.animateTo(JournalEditorStep.NOTE)
                setNoteOpen(false)
                setImageOpen(true)
            }
        }
    }
}
