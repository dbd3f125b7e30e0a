/*
 * Two Compose pieces of a question screen. DateTimeCard draws its subtitle as a tappable card.
 * PurchaseManager is an editable text answer that keeps its state in the composable and reports
 * every edit upward. Both use the theme's field background, 16 dp padding and clipped shapes.
 */
package quiz.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.compose.textfield.rememberTextFieldState
import app.compose.textfield.withColor
import app.compose.textfield.wrapInnerTextField
import app.theme.AppShapes
import app.theme.AppTheme

/** The card under an info question's title: its subtitle, tapping it runs onClick. */
@Composable
fun DateTimeCard(
    modifier: Modifier,
    subtitle: String,
    onClick: () -> Unit,
) {
    // Clip comes before background and clickable, so the fill and the press ripple follow the card
    // shape. Padding comes last, so the padded area is tappable too.
    Text(
        subtitle,
        modifier
            .clip(AppShapes.card)
            .background(AppTheme.colors.content.fieldBackground)
            .clickable(onClick = onClick)
            .padding(16.dp),
        style = AppTheme.typography.card.withColor(AppTheme.colors.content.primary)
    )
}

/**
 * The free-text answer of a text question: a multiline field starting from answer, showing hint
 * while empty; every edit goes to onAnswerChanged.
 */
@Composable
fun PurchaseManager(
    modifier: Modifier,
    hint: String?,
    answer: String?,
    onAnswerChanged: (String) -> Unit,
) {
    // A null answer starts the field empty.
    val fieldState = (answer ?: "").rememberTextFieldState()
    // Each edit is stored in fieldState first so the field shows it, and then only its text is
    // passed on.
    BasicTextField(
        value = fieldState.value,
        onValueChange = {
            fieldState.value = it
            onAnswerChanged(it.text)
        },
        modifier = modifier
            .clip(AppShapes.field)
            .background(AppTheme.colors.content.fieldBackground)
            .padding(16.dp),
        textStyle = AppTheme.typography.answer,
        decorationBox = wrapInnerTextField(
            AppTheme.colors.content.hint,
            AppTheme.typography.answer,
            fieldState.value,
            hint
        )
    )
}
