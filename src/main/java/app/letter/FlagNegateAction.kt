package app.letter

import n1.p1_2

class FlagNegateAction(private val flagState: p1_2<Boolean>) : () -> Unit {
    override fun invoke() {
        // Reads the flag through isFlagSet and stores its opposite.
        flagState.value = !isFlagSet(flagState)
    }
}
