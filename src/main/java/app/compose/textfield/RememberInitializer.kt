package app.compose.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * First value of rememberTextFieldState: the text with the cursor at its end.
 */
class RememberInitializer(private val text: String) : () -> MutableState<TextFieldValue> {
    override fun invoke(): MutableState<TextFieldValue> {
        return mutableStateOf(TextFieldValue(text, TextRange(text.length)))
    }
}
