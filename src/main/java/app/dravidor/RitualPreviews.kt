/*
 * Holds composable lambdas that render the card with fixed sample data for previews. They are a
 * goal card with five progress indicators and a habit card, each also wrapped in a full-size
 * coloured surface, plus a "done" checkmark row built for an AnimatedVisibility scope. Every card
 * preview passes EmptyAction, so taps do nothing.
 */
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.thefab.mind.R
import app.routine.cards.GoalDraviDorCardConfig
import app.routine.cards.HabitDraviDorCardConfig
import app.routine.cards.ProgressIndicator
import co.sylavik.shared.data.enums.CompletionStatus
import java.util.Locale

/**
 * Preview content lambdas for the bold routine card.
 */
object RitualPreviews {

    /**
     * The sample has two COMPLETE indicators and three NONE, so the card renders with partial
     * progress.
     */
    val cardPreview: @Composable () -> Unit = {
        DraviDorCard(
            GoalDraviDorCardConfig(
                "",
                "Be Grateful & Live Optimistically",
                "https://picsum.photos/200/300",
                false,
                listOf(
                    ProgressIndicator("1", CompletionStatus.COMPLETE),
                    ProgressIndicator("1", CompletionStatus.COMPLETE),
                    ProgressIndicator("1", CompletionStatus.NONE),
                    ProgressIndicator("1", CompletionStatus.NONE),
                    ProgressIndicator("1", CompletionStatus.NONE)
                ),
                false
            ),
            onCardClicked = EmptyAction
        )
    }

    /**
     * Passes cardPreview as the Surface content, so the card is shown over a filled background
     * that spans the whole preview.
     */
    val cardSurfacePreview: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color(0xFF9C81D1),
            content = cardPreview
        )
    }

    /**
     * Same card composable fed a HabitDraviDorCardConfig instead of a goal config, so the habit
     * variant can be previewed with the same title and image.
     */
    val sectionPreview: @Composable () -> Unit = {
        DraviDorCard(
            config = HabitDraviDorCardConfig(
                0,
                "",
                "Be Grateful & Live Optimistically",
                "https://picsum.photos/200/300",
                null,
                true
            ),
            onCardClicked = EmptyAction
        )
    }

    /**
     * Gives the habit preview the same full-size background as cardSurfacePreview, so both card
     * variants render under matching conditions.
     */
    val sectionSurfacePreview: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color(0xFF9C81D1),
            content = sectionPreview
        )
    }

    /**
     * AnimatedVisibilityScope is the receiver so this can be passed directly as AnimatedVisibility
     * content, though the body uses nothing from the scope.
     */
    val checkmarkPreview: @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The icon tint and the label both use the theme's primary colour, so they stay
            // matched, and the done string also serves as the image's content description.
            Image(
                painter = painterResource(R.drawable.ic_checkmark_ellipse_no_spacing),
                contentDescription = stringResource(R.string.bold_ritual_done),
                modifier = Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
            )

            // Uppercasing with Locale.ROOT keeps the label the same on every device, avoiding
            // locale-specific case rules such as the Turkish dotted i.
            Text(
                text = stringResource(R.string.bold_ritual_done).uppercase(Locale.ROOT),
                modifier = Modifier.padding(start = 7.dp),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.subtitle2.copy(fontSize = 12.sp)
            )

        }
    }

}
