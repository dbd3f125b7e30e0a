/*
 * Renders the available journal entries as a two-column grid of tappable cards. Tapping a card
 * reports that entry's value and the page date. EntryList works out how many rows it needs and
 * walks the two slots of each row by index. Each slot gets either a card or a spacer of equal
 * weight. EntryListItem is a RowScope extension so that its card can take a weighted share of the
 * row. Inside a fixed-height clipped box it layers a two-line title, a subtitle image and a plus
 * badge in the corner. Its padding and offset change on compact screen widths.
 */
package app.ui.entries

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.theme.AppShapes
import app.theme.AppTheme
import app.ui.components.Subtitle
import app.ui.util.ScreenUtils

import co.thefab.mind.R

import org.joda.time.LocalDate

import journal.model.AvailableJournalEntryBase

import kotlin.math.ceil

/**
 * Grid of available entries laid out in rows of two columns.
 */
@Composable
fun EntryList(
    availableEntries: List<AvailableJournalEntryBase>,
    pageDate: LocalDate,
    onCreateNewEntryClicked: (String, LocalDate) -> Unit
) {
    val columns = 2
    // Rounds up so that an odd last entry still gets a row. For example, 5 entries give ceil(2.5)
    // = 3 rows, and an empty list gives 0 rows and an empty column.
    val rows = ceil(availableEntries.size.toDouble() / columns).toInt()

    val columnModifier = Modifier
        .padding(8f.dp)
        .padding(
            top = 24f.dp
        )

    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.spacedBy(8f.dp)
    ) {
        for (row in 0..<rows) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8f.dp)
            ) {
                for (column in 0..<columns) {
                    // Row-major index. Row 2, column 1 gives 2 * 2 + 1 = 5, which for 5 entries is
                    // past lastIndex 4, so that slot gets the spacer.
                    val entryIndex = (row * columns) + column
                    // A card and the spacer both take weight 1, so a lone last card fills only
                    // half the row instead of stretching across it.
                    if (availableEntries.lastIndex >= entryIndex) {
                        EntryListItem(
                            entry = availableEntries[entryIndex],
                            pageDate = pageDate,
                            onCreateNewEntryClicked = onCreateNewEntryClicked
                        )
                    } else {
                        // Provides leading column alignment when a row is missing trailing entries.
                        Spacer(modifier = Modifier.weight(1f, fill = true))
                    }
                }
            }
        }
    }
}

@Composable
fun RowScope.EntryListItem(
    entry: AvailableJournalEntryBase,
    pageDate: LocalDate,
    onCreateNewEntryClicked: (String, LocalDate) -> Unit
) {

    // Order matters here: clip comes before background, so the fill follows the card shape. A tap
    // passes entry.value, not the displayed name, together with the page date.
    val boxModifier = Modifier
        .weight(1f, fill = true)
        .clip(AppShapes.card)
        .background(AppTheme.colors.base.card)
        .height(96f.dp)
        .clickable(
            onClick = { onCreateNewEntryClicked(entry.value, pageDate) }
        )


    Box(modifier = boxModifier) {
        // Read from the context's current configuration. Both the title's end padding and the
        // subtitle's offset depend on it.
        val isCompactWidth =
            with(LocalContext.current.resources.configuration) {
                ScreenUtils.isCompactWidth(this)
            }
        // The end padding narrows the title to 25dp short of the edge on compact widths and 63dp
        // short otherwise. Text that needs more than two lines ends in an ellipsis.
        val titleModifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16f.dp,
                top = 16f.dp,
                end = if (isCompactWidth) 25f.dp else 63f.dp,
            )
            .align(Alignment.TopStart)

        Text(
            text = entry.name,
            modifier = titleModifier,
            color = AppTheme.colors.base.content,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.label
        )

        // On compact widths the subtitle is moved 36dp past the end edge. Because the card box is
        // clipped, the part beyond the edge is cut off.
        val subtitleModifier = Modifier
            .align(Alignment.BottomEnd)
            .offset(
                x = if (isCompactWidth) 36f.dp else 0f.dp
            )

        Subtitle(
            entry.image,
            entry.name,
            subtitleModifier
        )

        // Plus icon in the bottom start corner of the cell
        Box(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(
                        topStart = 0f.dp,
                        topEnd = 14f.dp,
                        bottomEnd = 0f.dp,
                        bottomStart = 7f.dp,
                    )
                )
                .background(AppTheme.colors.base.accent)
                .height(24f.dp)
                .width(32f.dp)
                .align(Alignment.BottomStart)
        ) {
            // The icon reuses the entry name as its content description, so accessibility services
            // announce the entry rather than a generic add label.
            Icon(
                painter = painterResource(R.drawable.ic_add_16),
                contentDescription = entry.name,
                modifier = Modifier.align(Alignment.Center),
                tint = AppTheme.colors.base.content,
            )
        }
    }
}
