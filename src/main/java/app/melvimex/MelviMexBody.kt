package app.melvimex

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.takeOrElse
import app.keyword.KeywordResolver
import co.sylavik.shared.ruleengine.data.MelviMexConfig
import coil.compose.AsyncImage

/**
 * The card itself, inside MelviMex's theme: title and subtitle beside the image, then the positive
 * button and, when the config has one, the negative button. Colors and text styles come from the
 * theme (background: the card; onPrimary and onSecondary: the button backgrounds; h1 to h4: title,
 * subtitle, positive and negative labels), margins and corners from LocalMelviMexSize.
 */
@Composable
fun MelviMexBody(
    config: MelviMexConfig,
    keywordResolver: KeywordResolver,
    animationState: CardAnimationState,
    onPositiveClick: (MelviMexConfig) -> Unit,
    onNegativeClick: (MelviMexConfig) -> Unit
) {
    val size = LocalMelviMexSize.current
    val colors = MaterialTheme.colors
    val typography = MaterialTheme.typography
    val contentStart = size.contentStartMargin.takeOrElse { 16.dp }
    val buttonStart = size.buttonStartMargin.takeOrElse { 8.dp }
    val corners = size.cornersRadius.takeOrElse { 0.dp }

    // A visible card fades in over its start duration; a hidden one is not drawn.
    val alpha = remember { Animatable(0f) }
    LaunchedEffect(animationState) {
        when (animationState) {
            is CardAnimationState.Visible -> alpha.animateTo(1f, tween(animationState.startAnimationDuration))
            CardAnimationState.Hidden -> alpha.snapTo(0f)
        }
    }

    Column(
        Modifier
            .fillMaxWidth()
            .alpha(alpha.value)
            .background(colors.background, RoundedCornerShape(corners))
            .padding(vertical = 16.dp)
    ) {
        Row(Modifier.fillMaxWidth().padding(start = contentStart, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(keywordResolver.resolve(config.title), style = typography.h1)
                Text(keywordResolver.resolve(config.subtitle), Modifier.padding(top = 4.dp), style = typography.h2)
            }
            AsyncImage(model = config.image, contentDescription = null, modifier = Modifier.size(64.dp))
        }
        Row(Modifier.padding(start = buttonStart, top = 12.dp)) {
            TextButton(
                onClick = MelviMexConfigClickAction(onPositiveClick, config),
                colors = ButtonDefaults.textButtonColors(backgroundColor = colors.onPrimary)
            ) {
                PositiveButtonContent(config)(this)
            }
            val negative = config.negativeActionButton
            if (!negative.isNullOrEmpty()) {
                Spacer(Modifier.width(8.dp))
                TextButton(
                    onClick = MelviMexConfigPressAction(onNegativeClick, config),
                    colors = ButtonDefaults.textButtonColors(backgroundColor = colors.onSecondary)
                ) {
                    ButtonTextContent(keywordResolver.resolve(negative))(this)
                }
            }
        }
    }
}
