/*
 * Handles text changes with a length gate. When enabled is true, or the text is no longer than
 * threshold, the value passes to onComplete. Otherwise shakeAction.shake() is launched in scope,
 * and the value never reaches onComplete.
 */
package app.shake

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.text.input.TextFieldValue as TextInputValue

class ShakeTextLambda internal constructor(
    private val enabled: Boolean,
    private val threshold: Int,
    private val onComplete: (TextInputValue) -> Unit,
    private val scope: CoroutineScope,
    private val shakeAction: ShakeAction
): (TextInputValue) -> Unit {

    override fun invoke(textFieldValue: TextInputValue) {
        // Length counts the characters of the plain text. With threshold 5, "hello" passes, while
        // "hello!" (6 characters) launches the shake.
        if (!enabled && textFieldValue.annotatedString.text.length > threshold) {
            scope.launch {
                shakeAction.shake()
            }
        } else {
            onComplete(textFieldValue)
        }
    }
}
