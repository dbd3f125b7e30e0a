/*
 * Draws the goal step from a ThemeConfig. Every colour string goes through hexColor, so a missing
 * or bad colour shows as transparent instead of throwing. The composable holds no selection state
 * of its own. Ticks and the button's enabled state change only when a new state is passed in after
 * listener.addOption handles a tap.
 */
package app.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.util.ColorUtils
import goal.ThemeConfig

/**
 * The goal step: title and subtitle over the list of choices, each in its own colours and opacity
 * and ticked when checked, and the continue button unless the step hides it. A tap on a choice is
 * passed to listener.addOption with that choice; the continue button passes null.
 */
@Composable
fun DsOnBoardingGoalStepList(state: ThemeConfig, listener: OptionListView) {
    // The background comes before the padding, so the colour fills the whole screen while the
    // content sits 16 dp in from the edges.
    Column(
        Modifier
            .fillMaxSize()
            .background(hexColor(state.backgroundColor))
            .padding(16.dp)
    ) {
        Text(state.title, style = AppTheme.typography.title.copy(color = hexColor(state.titleColor)))
        Spacer(Modifier.height(8.dp))
        Text(state.subtitle, style = AppTheme.typography.body.copy(color = hexColor(state.subtitleColor)))
        Spacer(Modifier.height(16.dp))
        // weight(1f) makes the list take whatever height is left between the texts and the button.
        // The button therefore stays at the bottom, and a long list scrolls instead of pushing it
        // off screen.
        LazyColumn(Modifier.weight(1f)) {
            // In each row, alpha comes before clip and background, so the whole row fades with the
            // choice's opacity, text and tick included. An opacity of 0.5 shows the row half
            // transparent. The padding after clickable keeps the inner 16 dp inside the tap area.
            items(state.choices) { choice ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .alpha(choice.opacity)
                        .clip(RoundedCornerShape(12.dp))
                        .background(hexColor(choice.backgroundColor))
                        .clickable { listener.addOption(choice) }
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the name take the row's spare width, which pushes the tick
                    // to the right edge.
                    Text(
                        choice.name,
                        Modifier.weight(1f),
                        style = AppTheme.typography.body.copy(color = hexColor(choice.nameColor))
                    )
                    if (choice.isChecked) {
                        // The tick uses the name colour so it matches the text. Its null content
                        // description marks it as decorative for accessibility services.
                        Icon(Icons.Filled.Check, null, tint = hexColor(choice.nameColor))
                    }
                }
            }
        }
        // When the step hides the button, tapping a choice is the only way to reach the listener.
        if (!state.shouldHideCta()) {
            // A disabled Button ignores taps, so addOption(null) is sent only while isCtaEnabled
            // is true.
            Button(
                onClick = { listener.addOption(null) },
                modifier = Modifier.fillMaxWidth(),
                enabled = state.isCtaEnabled,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = hexColor(state.ctaBackgroundColor),
                    contentColor = hexColor(state.ctaColor)
                ),
                content = ContinueButtonContent
            )
        }
    }
}

/** The colour of a hex string; transparent when it is not a colour. */
private fun hexColor(hex: String?): Color = Color(ColorUtils.parseColor(android.graphics.Color.TRANSPARENT, hex))
