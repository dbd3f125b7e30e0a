package app.compose.textfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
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
): (Function2<Composer, Int, Unit>, Composer, Int) -> Unit {


    override fun invoke(
            innerTextField: Function2<Composer, Int, Unit>,
            composer: Composer,
            intValue: Int
    ) {
        var changedFlags: Int = intValue
        // If the caller left innerTextField's bits uncertain (0), the instance is compared
        // directly: 4 when it changed, 2 when it is the same.
        if (intValue and 0xe == 0) {
            changedFlags = changedFlags or if (composer.changedInstance(innerTextField)) 4 else 2
        }
        if (changedFlags and 0x5b == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.startReplaceableGroup(1947973679)
        // The placeholder is shown only while the field is empty
        if (!placeholder.isNullOrBlank() && textFieldValue.text.isBlank()) {
            val placeholderModifier = Modifier.fillMaxWidth(1.0f)
            // Without an explicit color, the placeholder uses the style's color at 10% alpha.
            val placeholderColor = color ?: textStyle.color.copy(alpha = 0.1f)
            TextKt.Text(placeholder, placeholderModifier, placeholderColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, textStyle, composer, 48, 0, 65528)
        }
        composer.endReplaceableGroup()
        // The input field is composed on every pass, after the placeholder, and only its own bits
        // are forwarded.
        innerTextField.invoke(composer, changedFlags and 0xe)
    }
}
