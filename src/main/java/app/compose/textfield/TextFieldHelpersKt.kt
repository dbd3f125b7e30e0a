package app.compose.textfield

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.RememberSaveableKt
import androidx.compose.runtime.saveable.SaverKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import java.util.Arrays
import kotlin.jvm.internal.Ref

/**
 * Shrinks originalStyle's font size in 0.25 steps until text fits in maxLines. The result is
 * cached and recomputed only when text changes; originalStyle or maxLines changes alone don't
 * trigger a recompute.
 */
fun autoSizeTextStyle(
        text: String,
        originalStyle: TextStyle,
        maxLines: Int,
        minFontSize: TextUnit,
        composer: Composer
): TextStyle {
    composer.startReplaceableGroup(557769256)
    val step = 0.25.sp
    val density = composer.consume(LocalDensity) as Density
    val context = composer.consume(LocalContext) as Context
    composer.startReplaceableGroup(1157296644)
    val changed = composer.changed(text)
    var rememberedValue = composer.rememberedValue()
    if (changed || rememberedValue === Composer.Empty) {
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
        // Shrink the font size step by step until the text fits into maxLines or the minimum size is reached
        var measured = measurer.invoke()
        while (measured.lineCount > maxLines) {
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
        rememberedValue = objectRef.element
        composer.updateRememberedValue(rememberedValue)
    }
    composer.endReplaceableGroup()
    val textStyle = rememberedValue as TextStyle
    composer.endReplaceableGroup()
    return textStyle
}

@Suppress("UNCHECKED_CAST")
fun rememberTextFieldState(
        composer: Composer,
        text: String
): MutableState<TextFieldValue> {
    composer.startReplaceableGroup(-1265177126)
    // No inputs, so rememberSaveable never resets on its own. init runs only when nothing is saved
    // or remembered, and TextFieldValue.Saver restores the state after recreation.
    val inputs = arrayOfNulls<Any>(0)
    val stateSaver = TextFieldValue.Saver
    composer.startReplaceableGroup(1157296644)
    val changed = composer.changed(text)
    var rememberInitializer = composer.rememberedValue()
    if (changed || rememberInitializer === Composer.Empty) {
        rememberInitializer = RememberInitializer(text)
        composer.updateRememberedValue(rememberInitializer)
    }
    composer.endReplaceableGroup()
    val init = rememberInitializer as () -> MutableState<TextFieldValue>
    composer.startReplaceableGroup(-202053668)
    val state = RememberSaveableKt.rememberSaveable(
            Arrays.copyOf(inputs, 0),
            SaverKt.Saver(v1.b_2(stateSaver), v1.c_2(stateSaver)),
            null,
            init,
            composer,
            0
    ) as MutableState<TextFieldValue>
    composer.endReplaceableGroup()
    // The effect is keyed only on text.isEmpty(), so it restarts when text flips between empty and
    // non-empty, not on every edit.
    val effectKeys = arrayOf<Any>(text.isEmpty())
    composer.startReplaceableGroup(511388516)
    val effectChanged = composer.changed(state) or composer.changed(text)
    var rememberEffectInit = composer.rememberedValue()
    if (effectChanged || rememberEffectInit === Composer.Empty) {
        rememberEffectInit = RememberEffectInit(state, text)
        composer.updateRememberedValue(rememberEffectInit)
    }
    composer.endReplaceableGroup()
    TextFieldHelpersEffect(effectKeys, rememberEffectInit as () -> Unit, composer, 8)
    composer.endReplaceableGroup()
    return state
}

/**
 * Wraps PlaceholderDecorator in a restartable composable lambda taking the inner text field.
 */
fun wrapInnerTextField(
        color: Color?,
        style: TextStyle,
        textFieldValue: TextFieldValue,
        placeholder: String?
): ComposableLambda {
    return ComposableLambdaKt.composableLambdaInstance(
            -277478089,
            true,
            PlaceholderDecorator(color, style, textFieldValue, placeholder)
    )
}
