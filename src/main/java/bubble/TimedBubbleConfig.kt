/*
 * Holds the text, colours and options for a timed bubble. The short constructor leaves title null
 * by default and fills image with an empty string and hideCountDown with false.
 */
package bubble

import androidx.compose.ui.graphics.Color

data class TimedBubbleConfig(
    val title: String?,
    val cta: String,
    val image: String?,
    val backgroundColor: Color,
    val textColor: Color,
    val ctaTextColor: Color,
    val ctaBackgroundColor: Color,
    val hideCountDown: Boolean
) {
    constructor(
        title: String? = null,
        cta: String,
        backgroundColor: Color,
        textColor: Color,
        ctaTextColor: Color,
        ctaBackgroundColor: Color
    ) : this(title, cta, "", backgroundColor, textColor, ctaTextColor, ctaBackgroundColor, false)
}
