/*
 * Flips the boolean in flagState, reading it through isFlagSet first.
 */
package app.letter

import androidx.compose.runtime.MutableState

class FlagNegateAction(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = !isFlagSet(flagState)
    }
}
