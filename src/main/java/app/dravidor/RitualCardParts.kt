package app.dravidor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Height a ritual card takes at least; the empty state uses it so it is never shorter. */
@Composable
fun ritualCardMinHeight(): Dp = getSmallItemWidth() + largeSpacing

/**
 * The message pill of the empty ritual section: the text on its background colour, with the
 * pulsing glow while isPulsing. Clicking it runs onCtaClicked. Nothing is shown without a message.
 */
@Composable
fun emptyStateSectionRetry(
    isSecondary: Boolean,
    messageText: String?,
    messageBackgroundColor: Color,
    isPulsing: Boolean,
    onCtaClicked: () -> Unit
) {
    if (messageText == null) return
    Box(
        modifier = Modifier
            .pulsingShadow(isPulsing)
            .clip(RoundedCornerShape(50))
            .background(messageBackgroundColor)
            .clickable(onClick = onCtaClicked)
            .padding(horizontal = smallSpacing, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = messageText,
            color = if (isSecondary) secondaryTextColor else primaryTextColor,
            textAlign = TextAlign.Center,
            style = if (isSecondary) MaterialTheme.typography.caption else MaterialTheme.typography.subtitle1
        )
    }
}

/** The glow behind the ritual card: a box of the given radius (dp) that pulses while enabled. */
@Composable
fun RitualShadow(radius: Float, enabled: Boolean) {
    Box(modifier = Modifier.size((radius * 2).dp).pulsingShadow(enabled))
}

/** A habit's icon: its label (the icon text) centred in a circle of its colour, iconSize dp wide. */
@Composable
fun HabitIcon(label: String, color: Color, iconSize: Int) {
    Box(
        modifier = Modifier
            .size(iconSize.dp)
            .clip(CircleShape)
            .background(color),
        contentAlignment = Alignment.Center
    ) {
        Text(text = label, color = primaryTextColor, fontSize = (iconSize / 2).sp, textAlign = TextAlign.Center)
    }
}
