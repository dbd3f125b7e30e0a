/*
 * When the field loses focus, passes its current text and key to updateAnswer, so a changed answer
 * is reported on blur; gaining focus does nothing.
 */
package quiz.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

class AnswerFocusListener(
    val key: String,
    val setAnswer: (String?) -> Unit,
    val answerState: MutableState<TextFieldValue>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (!focusState.isFocused) {
            updateAnswer(
                answerState.value.text, key, setAnswer
            )
        }
    }
}
