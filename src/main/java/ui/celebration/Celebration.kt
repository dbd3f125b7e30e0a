/*
 * Shows a radial glow over a header-sized area that fades in 600 ms after first composition. It
 * can also start a celebration sound. Celebration keeps two remembered flags. The animate flag
 * drives AnimatedVisibility, and shouldPlaySound feeds PlaySound. Inside the visible content,
 * CelebrationCanvas paints the gradient, and the hide and show actions wrap the two flags for
 * CelebrationActions.
 */
package ui.celebration

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import dimens.headerHeight
import effects.KeyedEffect

import kotlinx.coroutines.delay

import androidx.compose.animation.core.LinearEasing

/**
 * The same 250 ms linear tween serves both the fade in and the fade out.
 */
val fadeSpec = tween<Float>(durationMillis = 250, easing = LinearEasing)

@Composable
fun Celebration(modifier: Modifier, color: Color) {

  val animate = remember { mutableStateOf(false) }
  val shouldPlaySound = remember { mutableStateOf(false) }

  PlaySound(shouldPlaySound = shouldPlaySound.value)

  // This runs once per entry into composition; leaving composition early cancels the delay, so the
  // glow never appears.
  LaunchedEffect(Unit) {
    delay(600)
    animate.value = true
  }

  AnimatedVisibility(
    visible = animate.value,
    modifier = modifier,
    enter = fadeIn(fadeSpec),
    exit = fadeOut(fadeSpec),
  ) {

    // For example, a 100 dp header gives a 160 dp glow box.
    val height = headerHeight() + 60.dp
    // Brush.radialGradient takes its radius in pixels, so at density 3 this is 750 px.
    val radius = with(LocalDensity.current) { 250.dp.toPx() }

    // Radial glow that fades from the tinted color to transparent at the edge
    val brush = remember(color) {
      // With no center given, the gradient is centered on the drawn area and fades from 70% alpha
      // to transparent at the radius.
      Brush.radialGradient(
        0f to color.copy(alpha = 0.7f),
        1f to Color.Transparent,
        1f to Color.Transparent,
        radius = radius,
      )
    }

    Box(
      modifier = Modifier
        .height(height)
        .fillMaxWidth(),
      contentAlignment = Alignment.Center
    ) {

      // Remembering this keeps the same draw object until the brush changes.
      val painter = remember(brush) { CelebrationCanvas(brush) }

      Canvas(modifier = Modifier.matchParentSize(), onDraw = painter)

      // Keys are the remembered state objects, so each action is built once and writes the same
      // flag Celebration reads.
      val hide = remember(animate) { HideCelebrationAction(animate) }
      val show = remember(shouldPlaySound) { ShowCelebrationAction(shouldPlaySound) }

      CelebrationActions(hide, show)
    }
  }
}

@Composable
fun PlaySound(shouldPlaySound: Boolean) {
  if (shouldPlaySound) {
    val context = LocalContext.current
    // This effect is composed only while the flag is true.
    KeyedEffect(true) {
      CelebrationSoundPlayer.play(context, CelebrationSound.Ritual)
    }
  }
}
