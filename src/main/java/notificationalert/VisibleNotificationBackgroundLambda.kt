package notificationalert

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import co.thefab.mind.R

/**
 * Content of an animated-visibility block: a box clipped to corners at 22 percent of its size and
 * filled with the notification background colour. The scope goes unused.
 */
class VisibleNotificationBackgroundLambda(
    private val modifier: Modifier
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Box(
            modifier
                .clip(RoundedCornerShape(22))
                .background(colorResource(R.color.onboarding_notification_alert_notification_background))
        )
    }
}
