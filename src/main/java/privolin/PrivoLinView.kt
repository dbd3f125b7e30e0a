/*
 * Draws the tutorial guide as a full-screen Compose overlay. The avatar image is placed at the
 * state's position and size in dp, and the text bubble is placed relative to the avatar. A sound
 * effect keyed on the audio resource manages the media player's lifetime alongside the
 * composition.
 */
package privolin

import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.privolin.PrivoLinViewState
import coil.compose.AsyncImage

/**
 * The tutorial guide: its avatar next to the highlighted view and a speech bubble with the step's
 * text. A tap on the bubble takes the step's action; a tap anywhere else dismisses it. The step's
 * sound plays once when it appears.
 */
object PrivoLinView {

    @Composable
    fun render(onDismiss: () -> Unit, onAction: () -> Unit, state: PrivoLinViewState, playSound: Boolean) {
        val context = LocalContext.current
        val audioResId = state.audioResId
        // Keyed on the resource and the flag, so a recomposition with the same keys leaves the
        // sound playing. A change to either key, or leaving the composition, runs onDispose and
        // starts over.
        DisposableEffect(audioResId, playSound) {
            // MediaPlayer.create returns null when the resource cannot be prepared; the null-safe
            // calls below then do nothing.
            val player = if (playSound && audioResId != null) MediaPlayer.create(context, audioResId) else null
            // Frees the player as soon as the sound ends, without waiting for the effect to be
            // disposed.
            player?.setOnCompletionListener { it.release() }
            player?.start()
            onDispose { player?.release() }
        }
        val position = state.position
        // The outer clickable gets every tap that the bubble's own clickable does not consume.
        Box(modifier = Modifier.fillMaxSize().clickable(onClick = onDismiss)) {
            if (state.avatarResourcePath != null) {
                AsyncImage(
                    model = state.avatarResourcePath,
                    contentDescription = null,
                    modifier = Modifier
                        .offset(position.avatarX.dp, position.avatarY.dp)
                        .size(position.avatarWidth.dp, position.avatarHeight.dp)
                )
            }
            // With null or empty text no bubble is drawn, so the whole screen only dismisses.
            if (!state.text.isNullOrEmpty()) {
                // The bubble sits at the avatar's origin plus the bubble offsets. For example,
                // avatarX 20 and bubbleOffsetX 60 put it 80 dp from the left. Because clickable
                // comes before padding, the padded edge also responds to taps.
                Text(
                    text = state.text,
                    color = Color.Black,
                    fontSize = 16.sp,
                    modifier = Modifier
                        .offset((position.avatarX + position.bubbleOffsetX).dp, (position.avatarY + position.bubbleOffsetY).dp)
                        .widthIn(max = 240.dp)
                        .background(Color.White, RoundedCornerShape(16.dp))
                        .clickable(onClick = onAction)
                        .padding(12.dp)
                )
            }
        }
    }
}
