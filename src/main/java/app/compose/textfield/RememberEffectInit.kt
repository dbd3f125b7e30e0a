package app.compose.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Runs when the given text turns empty or non-empty: a field left on the other side (still
 * holding text that was cleared, or empty while text arrived) takes the given text.
 */
class RememberEffectInit(
        private val state: MutableState<TextFieldValue>,
        private val text: String
) : () -> Unit {
    override fun invoke() {
        if (state.value.text.isEmpty() != text.isEmpty()) {
            state.value = TextFieldValue(text, TextRange(text.length))
        }
    }
}
