/*
 * Jumps the swipe to the image card without animation, then marks the image open.
 */
package app.meltevex

import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
suspend fun SetHasImageCoroutine(melteVexState: MelteVexState) {
    melteVexState.swipeState.snapTo(JournalEditorStep.IMAGE)
    melteVexState.setImageOpen(open = true)
}
