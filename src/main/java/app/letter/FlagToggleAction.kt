/*
 * Flips the boolean in flagState on each invoke, so false becomes true and back.
 */
package app.letter

import androidx.compose.runtime.MutableState

class FlagToggleAction(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = flagState.value.not()
    }
}
