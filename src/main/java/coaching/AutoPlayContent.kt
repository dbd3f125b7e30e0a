/*
 * Builds the auto-play prompt as a composable lambda whose body is AutoPlayPrompt. AutoPlayPrompt
 * reads the auto-play config from the activity's view model and draws nothing while that config is
 * null. A remembered countdown starts at timeMs and drops by one second each second in a
 * LaunchedEffect. When the countdown reaches zero or less, the activity opens the video coaching
 * with the AUTO_PLAY trigger. The negative button only hides the prompt through the activity, and
 * the positive button opens the video at once with the same trigger.
 */
package coaching

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity
import kotlinx.coroutines.delay

/**
 * The auto-play prompt of the coaching audio screen: the config's title over a countdown of
 * timeMs. When it runs out, or on the positive button, the coaching's video opens with auto-play;
 * the negative button closes the prompt.
 */
fun autoPlayContent(timeMs: Long, activity: CoachingAudioActivity, coachingId: String): @Composable () -> Unit = {
    AutoPlayPrompt(timeMs, activity, coachingId)
}

@Composable
private fun AutoPlayPrompt(timeMs: Long, activity: CoachingAudioActivity, coachingId: String) {
    // This returns before remember and LaunchedEffect run, so with no config no countdown starts
    // and nothing is opened.
    val config = activity.viewModel.autoPlayConfig ?: return
    var remainingMs by remember { mutableStateOf(timeMs) }
    // Keyed on coachingId, the effect restarts when the id changes but keeps the remembered
    // remainingMs; leaving composition cancels it before the video opens.
    LaunchedEffect(coachingId) {
        // With timeMs 2500 the loop waits three seconds (1500, 500, -500) before opening; a timeMs
        // of 0 or less opens at once.
        while (remainingMs > 0) {
            delay(1000L)
            remainingMs -= 1000L
        }
        activity.openVideoCoaching(coachingId, CoachingPresenterBase.CoachingTrigger.AUTO_PLAY)
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(config.title, color = Color.White, fontSize = 18.sp, textAlign = TextAlign.Center)
        // Whole seconds left, rounded up: 4500 ms shows 5.
        Text(((remainingMs.coerceAtLeast(0L) + 999L) / 1000L).toString(), color = Color.White, fontSize = 40.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            TextButton(onClick = { activity.hideAutoPlayView() }) {
                Text(config.negativeCta, color = Color.White)
            }
            TextButton(onClick = {
                activity.openVideoCoaching(coachingId, CoachingPresenterBase.CoachingTrigger.AUTO_PLAY)
            }) {
                Text(config.positiveCta, color = Color.White)
            }
        }
    }
}
