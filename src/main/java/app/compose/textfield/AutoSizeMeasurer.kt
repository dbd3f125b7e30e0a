package app.compose.textfield

import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Ref

/**
 * Measures text in the style styleRef holds at the time of each call (autoSizeTextStyle changes it
 * between calls).
 */
class AutoSizeMeasurer(
        private val text: String,
        private val styleRef: Ref.ObjectRef<TextStyle>,
        private val density: Density,
        private val fontFamilyResolver: FontFamily.Resolver
) : () -> ParagraphIntrinsics {
    override fun invoke(): ParagraphIntrinsics {
        return ParagraphIntrinsics(
                text = text,
                style = styleRef.element,
                spanStyles = emptyList(),
                placeholders = emptyList(),
                density = density,
                fontFamilyResolver = fontFamilyResolver
        )
    }
}
