package app.letter

import androidx.compose.runtime.MutableState

class ZeroDelayCheck(private val enabled: Boolean, private val delay: Long, private val flagState: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean {
        // True when the flag is already set, or when enabled with a delay of exactly 0.
        return isFlagSet(flagState) || (enabled && delay == 0L)
    }
}
