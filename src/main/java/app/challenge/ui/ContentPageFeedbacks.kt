/*
 * Renders the outcome of a content-page feedback as a centred illustration above a coloured
 * headline. ContentPageFeedback reads the result once, picks a drawable by its type, and takes the
 * text colour from feedbackColor, which maps the same four types to theme colours.
 */
package app.challenge.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.feedback2.ContentPageFeedback
import app.feedback2.FeedbackOutcome.FeedbackType
import icons.ResourceIcon
import app.theme.AppTheme

@Composable
fun ContentPageFeedback(
    contentPageFeedback: ContentPageFeedback,
) {
    // Throws IllegalArgumentException when result() is null, so this composable may only be shown
    // once a result exists.
    val result = requireNotNull(contentPageFeedback.result())

    // This when is an expression with no else branch, so a new FeedbackType value stops
    // compilation here and in feedbackColor until both cover it.
    val feedbackIllustration = when (result.type()) {
        FeedbackType.BAD -> co.thefab.mind.R.drawable.img_feedback_dialog_bad
        FeedbackType.MODERATE -> co.thefab.mind.R.drawable.img_feedback_dialog_moderate
        FeedbackType.GOOD -> co.thefab.mind.R.drawable.img_feedback_dialog_good
        FeedbackType.NEUTRAL -> co.thefab.mind.R.drawable.img_feedback_dialog_neutral
    }

    val color = feedbackColor(result.type())

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The image is decorative, so with a null contentDescription accessibility services skip
        // it. Crop fills the 220 dp square and trims the drawable's edges if its aspect ratio
        // differs.
        ResourceIcon(
            res = feedbackIllustration,
            modifier = Modifier.size(220.dp),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )

        Spacer(Modifier.height(8.dp))

        Text(
            style = AppTheme.textStyles.headlineSmall,
            text = result.text(),
            color = color,
        )
    }
}

/**
 * Public, so other screens can colour text the same way as this headline. Each type maps to one
 * theme colour; for example, GOOD maps to success.soft and BAD to neutral.main.
 */
fun feedbackColor(type: FeedbackType) =
    when (type) {
        FeedbackType.BAD -> AppTheme.colors.neutral.main
        FeedbackType.MODERATE -> AppTheme.colors.warning.main
        FeedbackType.GOOD -> AppTheme.colors.success.soft
        FeedbackType.NEUTRAL -> AppTheme.colors.brand.main
    }
