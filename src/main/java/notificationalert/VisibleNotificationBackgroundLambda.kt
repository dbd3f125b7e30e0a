package notificationalert

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import co.thefab.mind.R
import kotlin.Function3
import kotlin.jvm.internal.Lambda

/**
 * Content of an animated-visibility block: a box clipped to corners at 22 percent of its size and
 * filled with the notification background colour. The scope and flags go unused.
 */
class VisibleNotificationBackgroundLambda(
    private val modifier: Modifier
) : Lambda<Unit>(3),
    Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        Box(
            modifier
                .clip(RoundedCornerShape(22))
                .background(colorResource(R.color.onboarding_notification_alert_notification_background))
        )
    }
}
