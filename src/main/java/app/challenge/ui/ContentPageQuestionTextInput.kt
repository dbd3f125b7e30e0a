/*
 * Shows a free-text question as a title, an optional subtitle and a fixed-height text field for
 * the answer. The field's value lives in state remembered from the question's stored answer. Each
 * edit updates that state and sends the plain text with the question id to handlers.onTextChanged.
 * The Done key only clears focus and submits nothing.
 */
package app.challenge.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import layout.horizontalInset
import layout.withHorizontalInset
import modifiers.applySpacing
import app.contentpage.ContentPageQuestionText
import screen.QuestionHandlers
import app.compose.textfield.rememberTextFieldState
import app.compose.textfield.withColor
import app.compose.textfield.wrapInnerTextField
import app.theme.AppTheme

@Composable
fun QuestionTextInput(
    contentPageQuestionTextInput: ContentPageQuestionText,
    handlers: QuestionHandlers,
) {
    Column(
        modifier = Modifier
            .withHorizontalInset(horizontalInset()),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = contentPageQuestionTextInput.title,
            style = AppTheme.textStyles.headlineLarge,
            color = AppTheme.colors.surface.primaryText,
        )

        // The subtitle and its leading spacer are both skipped when subtitle is null, so no empty
        // gap appears.
        contentPageQuestionTextInput.subtitle?.let { subtitle ->
            Spacer(Modifier.height(16.dp))

            Text(
                text = subtitle,
                style = AppTheme.textStyles.headlineSmall,
                color = AppTheme.colors.surface.divider,
            )
        }

        Spacer(Modifier.height(16.dp))

        val localFocusManager = LocalFocusManager.current
        // A null answer starts the field empty. The field displays this state, so edits show at
        // once without waiting for the caller to pass a new answer.
        val textFieldState = contentPageQuestionTextInput.answer.orEmpty().rememberTextFieldState()

        // The field has a fixed height of 137 dp and is not single-line, so longer text scrolls
        // inside it instead of growing the layout.
        BasicTextField(
            value = textFieldState.value,
            modifier = Modifier
                .fillMaxWidth()
                .height(137.dp)
                .applySpacing(AppTheme.spacing.size8)
                .background(AppTheme.colors.surface.error)
                .padding(16.dp),
            textStyle = AppTheme.textStyles.bodyLarge.withColor(AppTheme.colors.surface.divider),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done, capitalization = KeyboardCapitalization.Sentences),
            onValueChange = {
                textFieldState.value = it
                handlers.onTextChanged(it.annotatedString.text, contentPageQuestionTextInput.questionId)
            },
            cursorBrush = SolidColor(AppTheme.colors.brand.main),
            keyboardActions = KeyboardActions(
                onDone = {
                    localFocusManager.clearFocus()
                }
            ),
            decorationBox = wrapInnerTextField(
                AppTheme.colors.surface.border,
                AppTheme.textStyles.bodyLarge,
                TextFieldValue(contentPageQuestionTextInput.answer.orEmpty()),
                contentPageQuestionTextInput.inputPlaceholderText.orEmpty(),
            ),
        )
    }
}
