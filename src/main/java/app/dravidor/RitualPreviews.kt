package app.dravidor

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.security.packageinfo.ComposeHelpers
import co.thefab.mind.R
import co.sylavik.shared.data.enums.ProgressState
import java.util.Locale

/**
 * Preview content lambdas for the bold routine card, each built with a fixed key so the composer
 * can tell the groups apart.
 */
object RitualPreviews {

    /**
     * The body runs unless the changed bits under mask 0b1011 equal 0b0010 while the composer is
     * skipping; only then is the group reused without recomposing.
     */
    val cardPreview = ComposableLambdaImpl(
        key = -1926895688,
        tracked = false
    ) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            // Sample goal card with five progress indicators: the first two COMPLETE, the
            // remaining three NONE.
            DraviDorCard(
                GoalDraviDorCardConfig(
                    "",
                    "Be Grateful & Live Optimistically",
                    "https://picsum.photos/200/300",
                    false,
                    listOf(
                        ProgressIndicator("1", ProgressState.COMPLETE),
                        ProgressIndicator("1", ProgressState.COMPLETE),
                        ProgressIndicator("1", ProgressState.NONE),
                        ProgressIndicator("1", ProgressState.NONE),
                        ProgressIndicator("1", ProgressState.NONE)
                    ),
                    false
                ),
                isCompacted = false,
                callback = NoOpCallback,
                composer = composer,
                changed = 440
            )
        } else {
            // A skipped group must still be stepped over, or the composer would read the next
            // group's slots as this one's.
            composer.skipToGroupEnd()
        }
    }

    val cardSurfacePreview = ComposableLambdaImpl(
        key = -784755340,
        tracked = false
    ) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            // Wraps cardPreview in a full-size Surface with a fixed background colour, so the card
            // is seen on a backdrop instead of bare.
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = Color(0xFF9C81D1),
                content = cardPreview
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    val sectionPreview = ComposableLambdaImpl(
        key = 1034665875,
        tracked = false
    ) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            // Habit variant of the same card; EmptyAction stands in for the click callback.
            DraviDorCard(
                habit = HabitDraviDorCardConfig(
                    0,
                    "",
                    "Be Grateful & Live Optimistically",
                    "https://picsum.photos/200/300",
                    null,
                    true
                ),
                isCompacted = false,
                callback = EmptyAction,
                composer = composer,
                changed = 432
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    val sectionSurfacePreview = ComposableLambdaImpl(
        key = 2097236823,
        tracked = false
    ) { composer: Composer, changed: Int ->
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            // Same backdrop as cardSurfacePreview, but hosting sectionPreview.
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = Color(0xFF9C81D1),
                content = sectionPreview
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Receives an AnimatedVisibilityScope, so it fits content slots of AnimatedVisibility; the
     * scope itself is not read.
     */
    val checkmarkPreview = ComposableLambdaImpl(
        key = -1037914825,
        tracked = false
    ) { scope: AnimatedVisibilityScope, composer: Composer, changed: Int ->
        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Uses the same string as the label below as contentDescription, so accessibility
            // services announce the done text; tinted to match it.
            Image(
                painter = painterResource(R.drawable.ic_checkmark_ellipse_no_spacing),
                contentDescription = ComposeHelpers.getString(R.string.bold_ritual_done, composer),
                modifier = Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
            )

            // Locale.ROOT keeps the uppercasing the same on every device locale instead of
            // following locale-specific case rules.
            Text(
                text = ComposeHelpers.getString(R.string.bold_ritual_done, composer).uppercase(Locale.ROOT),
                modifier = Modifier.padding(start = 7.dp),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.subtitle2.copy(fontSize = 12.sp)
            )

        }
    }

}
