/*
 * Renders one cell of the journal's week row from the shared JournalDayState, so it redraws
 * whenever the selection or a day's loaded content changes. It changes no state itself; the tap
 * goes out through onClick.
 */
package app.journal.week

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.agenda.JournalDayState
import app.theme.AppTheme
import journal.model.JournalDayContentKind
import journal.model.JournalWeekDayBase
import org.joda.time.LocalDate

/**
 * One day of the week row: its short name over its day of the month. The selected day sits on a
 * brand circle, today is bold, and a dot under the number marks a day with journal content. A tap
 * passes the day's date to onClick.
 */
@Composable
internal fun DayCell(
    modifier: Modifier,
    journalState: JournalDayState,
    day: JournalWeekDayBase,
    onClick: (LocalDate) -> Unit
) {
    val date = day.date
    // Kotlin's == on LocalDate compares values, so the selection follows the date, not the object
    // instance.
    val isSelected = date == journalState.selectedDate
    val content = journalState.journalDays[date]
    // A missing map entry means the day is not loaded yet, and None means it loaded with nothing;
    // either way the dot stays transparent.
    val hasContent = content != null && content !is JournalDayContentKind.None
    Column(
        modifier = modifier
            .clickable { onClick(date) }
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = day.name,
            style = AppTheme.typography.bodySmall,
            color = AppTheme.colors.textSecondary
        )
        Spacer(Modifier.height(4.dp))
        // The circle is always 36dp and only its fill changes, so selecting a day does not shift
        // its number.
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(if (isSelected) AppTheme.colors.brand.primary else Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            // Boldness depends only on isCurrentDay, so today stays bold while another day is
            // selected.
            Text(
                text = date.dayOfMonth.toString(),
                style = AppTheme.typography.bodyMedium,
                fontWeight = if (day.isCurrentDay) FontWeight.Bold else FontWeight.Normal,
                color = if (isSelected) AppTheme.colors.whiteColor else AppTheme.colors.base.content
            )
        }
        Spacer(Modifier.height(4.dp))
        // A transparent dot still takes its 4dp, so cells with and without content line up.
        Box(
            modifier = Modifier
                .size(4.dp)
                .clip(CircleShape)
                .background(if (hasContent) AppTheme.colors.brand.primary else Color.Transparent)
        )
    }
}
