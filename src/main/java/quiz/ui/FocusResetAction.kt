/*
 * Keyboard Done action that clears focus with force set to false, ending the field's editing.
 */
package quiz.ui

import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.text.KeyboardActionScope

class FocusResetAction(
    val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(result: KeyboardActionScope) {
        focusManager.clearFocus(false)
    }
}
