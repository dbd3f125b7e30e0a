/*
 * Renders either an animation or an image for a path inside a Box. Paths that LottiePathChecker
 * accepts play as looping Lottie animations, loaded from a URL or from a raw resource found by
 * name. Any other path is loaded as a remote image with a mascot placeholder. Both branches send
 * LottieEvent.Finished or Failed to the same listener, and debugBorder can outline the Box in
 * blue.
 */
package app.ui.lottie

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.lottie.LottieEvent.Failed
import app.ui.lottie.LottieEvent.Finished
import app.ui.lottie2.LottiePathChecker
import co.thefab.mind.R
import co.sylavik.shared.Ln
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import lottie.getResourceId
import painter.rememberPainter
import remoteimage.RemoteImage
import text.StringUtils

@Composable
fun LottieAnimation(
    modifier: Modifier,
    path: String,
    loadListener: (LottieEvent) -> Unit,
    showBorder: Boolean,
) {
    // A 1dp blue outline is drawn only when showBorder is true; otherwise the modifier is left
    // unchanged.
    Box(modifier = modifier.debugBorder(showBorder, 1.dp, Color.Blue)) {
        if (LottiePathChecker.isLottieSource(path)) {
            // matchParentSize makes the child fill the Box, whose size comes from the caller's
            // modifier.
            LottieFromPath(modifier = Modifier.matchParentSize(), path = path, loadListener = loadListener)
        } else {
            MascotButton(modifier = Modifier.matchParentSize(), path = path, listener = loadListener)
        }
    }
}

@Composable
private fun LottieFromPath(
    modifier: Modifier,
    path: String,
    loadListener: (LottieEvent) -> Unit,
) {
    val context = LocalContext.current

    // URLs are loaded remotely, anything else is looked up as a raw resource by name
    val spec = remember(path) {
        when {
            StringUtils.isUrl(path) -> LottieCompositionSpec.Url(path)
            else -> {
                val resId = context.getResourceId(path, "raw")
                // A zero ID is only logged; the spec is still built with it.
                if (resId == 0) {
                    Ln.e("LottieUtils", "Lottie file not found: $path")
                }
                LottieCompositionSpec.RawRes(resId)
            }
        }
    }

    // The composition loads asynchronously; its value is null until loading finishes.
    val result = rememberLottieComposition(spec)
    val anim = result.value

    com.airbnb.lottie.compose.LottieAnimation(
        composition = anim,
        modifier = modifier,
        iterations = Int.MAX_VALUE
    )

    // Report the load state to the listener
    when {
        result.isFailure -> loadListener(Failed)
        result.isSuccess -> loadListener(Finished)
    }
}

@Composable
private fun MascotButton(
    modifier: Modifier,
    path: String,
    listener: (LottieEvent) -> Unit,
) {
    // Shown while the remote image loads.
    val pointingFinger: Painter = rememberPainter(
        painterResource(R.drawable.mascot_pointing_up_right_hand)
    )

    RemoteImage(
        url = path,
        contentDescription = null,
        modifier = modifier,
        placeholder = pointingFinger,
        onLoadError = {
            listener(Failed)
        },
        onLoadSuccess = {
            listener(Finished)
        }
    )
}

/**
 * Returns the receiver itself when disabled, so callers can chain it without adding a branch.
 */
fun Modifier.debugBorder(enabled: Boolean, width: Dp, color: Color): Modifier =
    if (enabled) border(width, color, RectangleShape) else this
