/*
 * Draws a full-screen waiting view with a vertical gradient from the theme's gradientStart to
 * gradientEnd. In front of it, a centred column holds an image, a centred message from
 * language_change_progress and a small spinning indicator, spaced 16 dp apart. It takes no
 * parameters and shows no measured progress.
 */
package restore

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import co.thefab.mind.R

import app.theme.AppTheme

@Composable
fun showRestoreProgress() {
    // background is applied before padding, so the gradient fills the whole screen while the
    // content keeps 32 dp from each edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(AppTheme.colors.palette.gradientStart, AppTheme.colors.palette.gradientEnd)
                )
            )
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription leaves the image out of accessibility announcements.
        Image(painter = painterResource(R.drawable.img_restore_progress_from_cloud), contentDescription = null)
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            text = stringResource(R.string.language_change_progress),
            color = AppTheme.colors.palette.foreground,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
        Spacer(modifier = Modifier.size(16.dp))
        // No progress value is passed, so the indicator spins indefinitely. Its track is
        // gradientEnd at 20% alpha.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = AppTheme.colors.palette.foreground,
            strokeWidth = 2.dp,
            trackColor = AppTheme.colors.palette.gradientEnd.copy(alpha = 0.2f)
        )
    }
}
