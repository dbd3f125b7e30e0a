/*
 * Builds the empty-state block of the ritual card: a centred white title naming the ritual, an 8dp
 * gap, then a retry call-to-action whose clicks go to onCtaClicked. All text and colours come from
 * the DraviDorViewState model.
 */
package app.dravidor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.routine.cards.DraviDorViewState
import co.thefab.mind.R

/**
 * The column is at least ritualCardMinHeight() tall even when its content is shorter, and the 40dp
 * side padding narrows the space the title can wrap in.
 */
@Composable
fun emptyStateSection(
    model: DraviDorViewState,
    onCtaClicked: () -> Unit
) = Column(
    modifier = Modifier
        .heightIn(min = ritualCardMinHeight())
        .padding(start = 40.dp, end = 40.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {

    // The title resource is formatted with the ritual name, and a title too long for the space
    // ends in an ellipsis.
    Text(
        text = stringResource(
            R.string.bold_ritual_section_title_empty_state,
            model.ritualName
        ),
        color = Color.White,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.body1
    )

    Spacer(modifier = Modifier.height(8.dp))

    // The call-to-action is the non-secondary, non-pulsing form, showing the warn-to-complete
    // message on the ritual's background colour.
    emptyStateSectionRetry(
        isSecondary = false,
        messageText = model.warnToCompleteMessage,
        messageBackgroundColor = model.ritualBackgroundColor,
        isPulsing = false,
        onCtaClicked = onCtaClicked
    )

}
