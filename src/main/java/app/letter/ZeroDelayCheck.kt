package app.letter

import n1.p1_2

class ZeroDelayCheck(private val enabled: Boolean, private val delay: Long, private val flagState: p1_2<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean {
        // True when the flag is already set, or when enabled with a delay of exactly 0.
        return isFlagSet(flagState) || (enabled && delay == 0L)
    }
}
