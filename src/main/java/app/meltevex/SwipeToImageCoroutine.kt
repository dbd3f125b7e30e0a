/*
 * Animates the swipe to the image card and suspends until the animation finishes.
 */
package app.meltevex

import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
suspend fun SwipeToImageCoroutine(melteVexState: MelteVexState) {
    melteVexState.swipeState.animateTo(JournalEditorStep.IMAGE)
}
