package app.letter

import n1.p1_2

/**
 * Each call flips the stored boolean: true becomes false, false becomes true.
 */
class FlagToggleAction(private val flagState: p1_2<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = flagState.value.not()
    }
}
