package app.compose.textfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Decoration body that draws an optional placeholder before the real inner text field.
 */
class PlaceholderDecorator(
        val color: Color?,
        val textStyle: TextStyle,
        val textFieldValue: TextFieldValue,
        val placeholder: String?
): @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(
            innerTextField: @Composable () -> Unit
    ) {
        // The placeholder is shown only while the field is empty
        if (!placeholder.isNullOrBlank() && textFieldValue.text.isBlank()) {
            val placeholderModifier = Modifier.fillMaxWidth(1.0f)
            // Without an explicit color, the placeholder uses the style's color at 10% alpha.
            val placeholderColor = color ?: textStyle.color.copy(alpha = 0.1f)
            Text(placeholder, placeholderModifier, placeholderColor, style = textStyle)
        }
        // The input field is composed on every pass, after the placeholder.
        innerTextField()
    }
}
