/*
 * Stores each edit in the shared text state, then passes its text to updateAnswer, which calls
 * setAnswer only if it differs from key.
 */
package quiz.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class AnswerChangeListener(
    val key: String,
    val setAnswer: (String?) -> Unit,
    val answerState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        answerState.value = it
        updateAnswer(
            answerState.value.text, key, setAnswer
        )
    }
}
