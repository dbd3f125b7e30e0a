/*
 * Draws a single-line answer field with a fixed 48dp height. Its text starts from hint, and its
 * text style is sized to the available width. Edits go through the shake wrapper built from
 * shakeAction and shakeTrigger, then through AnswerChangeListener, while losing focus goes through
 * AnswerFocusListener. Both paths end in updateAnswer, which reports to setAnswer only text that
 * differs from the starting text, and sends empty text as null. Pressing Done clears focus, which
 * triggers the focus path.
 */
package quiz.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.textfield.autoSizeTextStyle
import app.compose.textfield.rememberTextFieldState
import app.compose.textfield.wrapInnerTextField
import app.shake.CommonUtils.applyOrShakeIfExceeds as rememberShakeOnChange
import app.shake.CommonUtils.rememberRuleEngineHelper as rememberShakeState
import app.theme.AppShapes
import app.theme.AppTheme

/**
 * Passed to autoSizeTextStyle together with the box's maximum width when the answer text is sized.
 */
val answerPadding = 13.sp

@Composable
fun renderAnswerField(
    modifier: Modifier,
    label: String?,
    shakeTrigger: Int,
    hint: String?,
    setAnswer: (String?) -> Unit,
) {
    val shakeAction = rememberShakeState()

    val surfaceModifier = modifier.height(48.dp)
    // Moves the field sideways while the shake animation runs.
    val modifier1 = surfaceModifier.offset(x = shakeAction.offset.value)

    BoxWithConstraints(
        modifier1
            .clip(AppShapes.field)
            .background(AppTheme.colors.content.fieldBackground)
    ) {
        // A null hint becomes empty, so the field starts blank and both listeners compare edits
        // against the empty string.
        val hintString: String = hint ?: ""

        val rememberTextFieldState: MutableState<TextFieldValue> =
            hintString.rememberTextFieldState()

        val text: String = rememberTextFieldState.value.text

        // Called with the current text on every recomposition, so the style follows the text as it
        // is typed.
        val autoSizeTextStyle = autoSizeTextStyle(
            text,
            AppTheme.typography.answer,
            constraints.maxWidth,
            answerPadding
        )

        val focusManager1 = LocalFocusManager.current
        val modifier4 = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .wrapContentHeight()

        // Keyed on the state, the starting text and the callback, so the listener is rebuilt when
        // any of them changes instead of holding an old one.
        val value1 = remember(rememberTextFieldState, hintString, setAnswer) {
            AnswerFocusListener(hintString, setAnswer, rememberTextFieldState)
        }

        val fieldModifier = modifier4
            .onFocusChanged(value1)
            .padding(horizontal = 16.dp)

        val composeEmptyNull: TextFieldValue = rememberTextFieldState.value

        val changeListener = remember(rememberTextFieldState, hintString, setAnswer) {
            AnswerChangeListener(hintString, setAnswer, rememberTextFieldState)
        }
        // shakeTrigger is passed straight to the wrapper, and shakeAction is the same state whose
        // offset moves the box above.
        val onValueChange = rememberShakeOnChange(shakeAction, shakeTrigger, false, function = changeListener)

        val decorationBox = wrapInnerTextField(
            AppTheme.colors.content.hint,
            autoSizeTextStyle,
            rememberTextFieldState.value,
            label
        )

        // Done clears focus without forcing it, and the focus listener then commits the current
        // text.
        val action = FocusResetAction(focusManager1)

        BasicTextField(
            value = composeEmptyNull,
            onValueChange = onValueChange,
            modifier = fieldModifier,
            textStyle = autoSizeTextStyle,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = action),
            singleLine = true,
            decorationBox = decorationBox
        )
    }
}

/**
 * Example: with oldAnswer "5", the text "7" sends "7", "" sends null, and "5" sends nothing.
 */
fun updateAnswer(newAnswer: String, oldAnswer: String, setAnswer: (String?) -> Unit) {
    if (newAnswer != oldAnswer) {
        // An empty answer is stored as no answer.
        setAnswer(if (newAnswer.length == 0) null else newAnswer)
    }
}
