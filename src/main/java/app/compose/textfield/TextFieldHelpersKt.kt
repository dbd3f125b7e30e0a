package app.compose.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Ref

/**
 * Shrinks originalStyle's font size in 0.25 steps until text fits on one line of maxWidth pixels.
 * The result is cached and recomputed only when text changes; originalStyle or maxWidth changes
 * alone don't trigger a recompute.
 */
@Composable
fun autoSizeTextStyle(
        text: String,
        originalStyle: TextStyle,
        maxWidth: Int,
        minFontSize: TextUnit
): TextStyle {
    val step = 0.25.sp
    val density = LocalDensity.current
    val context = LocalContext.current
    return remember(text) {
        val originalFontSize = originalStyle.fontSize
        // All three sizes must be specified and share one unit; otherwise require throws
        // IllegalArgumentException.
        require(!originalFontSize.isUnspecified && !minFontSize.isUnspecified && !step.isUnspecified) {
            "Cannot perform autoSize for Unspecified text size type."
        }
        require(originalFontSize.type == minFontSize.type && originalFontSize.type == step.type) {
            "Cannot perform autoSize for " + originalFontSize.type.toString() + " and " + minFontSize.type.toString() +
                    " and " + step.type.toString() + " text size types."
        }
        val objectRef = Ref.ObjectRef<TextStyle>()
        objectRef.element = originalStyle
        val fontFamilyResolver = createFontFamilyResolver(context)
        val measurer = AutoSizeMeasurer(text, objectRef, density, fontFamilyResolver)
        // Shrink the font size step by step until the text fits into maxWidth or the minimum size is reached
        var measured = measurer.invoke()
        while (measured.maxIntrinsicWidth > maxWidth) {
            // For example, 16sp becomes 15.75sp. Once a step would reach minFontSize, the size is
            // clamped to the minimum and the loop stops, even if the text still overflows.
            val reducedSize = objectRef.element.fontSize.value - step.value
            if (reducedSize <= minFontSize.value) {
                objectRef.element = objectRef.element.copy(fontSize = minFontSize)
                break
            }
            val currentStyle = objectRef.element
            val fontSizeType = originalFontSize.type
            // Only Sp or Em can reach here, since unspecified sizes were rejected above.
            objectRef.element = currentStyle.copy(
                    fontSize = if (fontSizeType == TextUnitType.Sp) reducedSize.sp
                    else if (fontSizeType == TextUnitType.Em) reducedSize.em
                    else TextUnit.Unspecified
            )
            measured = measurer.invoke()
        }
        objectRef.element
    }
}

@Composable
fun String.rememberTextFieldState(): MutableState<TextFieldValue> {
    val text = this
    // No inputs, so rememberSaveable never resets on its own. init runs only when nothing is saved
    // or remembered, and TextFieldValue.Saver restores the state after recreation.
    val init = remember(text) { RememberInitializer(text) }
    val state = rememberSaveable(stateSaver = TextFieldValue.Saver, init = init)
    // The effect is keyed only on text.isEmpty(), so it restarts when text flips between empty and
    // non-empty, not on every edit.
    val effect = remember(state, text) { RememberEffectInit(state, text) }
    LaunchedEffect(text.isEmpty()) {
        effect()
    }
    return state
}

/**
 * Wraps PlaceholderDecorator as the decoration box taking the inner text field.
 */
fun wrapInnerTextField(
        color: Color?,
        style: TextStyle,
        textFieldValue: TextFieldValue,
        placeholder: String?
): @Composable (@Composable () -> Unit) -> Unit {
    val decorator = PlaceholderDecorator(color, style, textFieldValue, placeholder)
    // Handed on as a lambda: a class standing for a composable function type gets no invoke taking
    // the composer, so the text field could not call it.
    return { innerTextField -> decorator(innerTextField) }
}
