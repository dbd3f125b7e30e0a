/*
 * Shows a swipeable strip of weeks, one week per page, made by shifting the dates of the initial
 * week model back by the page number. Two effects keep the pager and the selected date in step.
 * When the selected date changes, the pager jumps to that date's page; when a swipe settles, the
 * settled page index is passed up through onWeekPageChanged. WeekRow lays out each page's days as
 * cells of equal width.
 */
package app.journal.week

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.agenda.JournalDayState
import journal.model.JournalWeekDayBase
import journal.model.JournalWeekDayModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import org.joda.time.LocalDate

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ChangeCurrentDayAfterScrollingEffect(
    selectedDate: LocalDate,
    pagerState: PagerState,
    onWeekPageChanged: (pageIndex: Int) -> Unit
) {
    // Keying on selectedDate restarts the collector whenever the date changes. The first emitted
    // value is also collected, so if no scroll is under way at restart, the current page is
    // reported once.
    LaunchedEffect(selectedDate) {
        snapshotFlow { pagerState.isScrollInProgress }
            .distinctUntilChanged()
            .filter { !it }
            .collect {
                // Read only after scrolling has stopped, so this is the settled page rather than
                // one passed through mid-swipe.
                val pageIndex: Int = pagerState.currentPage
                onWeekPageChanged(pageIndex)
            }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ScrollToSelectedDateEffect(
    journalState: JournalDayState,
    pagerState: PagerState
) {
    LaunchedEffect(journalState.selectedDate) {
        val currentPage = pagerState.currentPage
        val targetPage = journalState.selectedDateState.weeksUntilToday
        // Jumps without animation and only when the pages differ. For example, weeksUntilToday of
        // 3 while on page 0 moves to page 3.
        if (targetPage != currentPage) {
            pagerState.scrollToPage(page = targetPage)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun WeekPager(
    journalState: JournalDayState,
    onDateChanged: (LocalDate) -> Unit,
    onWeekPageChanged: (pageIndex: Int) -> Unit
) {
    // The page count is fixed at 1000, so weeks further back than page 999 cannot be reached.
    val pagerState = rememberPagerState { 1000 }

    ScrollToSelectedDateEffect(
        journalState = journalState,
        pagerState = pagerState
    )

    ChangeCurrentDayAfterScrollingEffect(
        selectedDate = journalState.selectedDate,
        pagerState = pagerState,
        onWeekPageChanged = onWeekPageChanged
    )

    // Page 0 is the current week; higher pages go back in time, laid out to the left.
    HorizontalPager(
        state = pagerState,
        verticalAlignment = Alignment.Top,
        reverseLayout = true,
    ) { pageNr ->
        val weekDays = journalState.initialWeekModel.weekDays
        val today = journalState.today
        val rawWeekDays = weekDays.map { weekDay ->
            val date = weekDay.date
            // Page 2 gives an offset of -2, moving every date fourteen days earlier. Page 0 keeps
            // the initial dates.
            val pageOffset: Int = -pageNr
            val plusDate: LocalDate =
                if (pageOffset != 0) date.plusWeeks(pageOffset) else date
            // Compared per shifted date, so the current-day flag appears only on the page that
            // contains today.
            val isCurrentDay = plusDate == today

            JournalWeekDayModel(
                plusDate,
                isCurrentDay,
                weekDay.name
            )
        }
        WeekRow(
            currentWeek = rawWeekDays,
            journalState = journalState,
            onClick = onDateChanged
        )
    }
}

@Composable
internal fun WeekRow(
    currentWeek: List<JournalWeekDayBase>,
    journalState: JournalDayState,
    onClick: (LocalDate) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(bottom = 16.dp)
            .fillMaxWidth()
    ) {
        // With seven days, the first cell takes 1/7 of the row. The second takes 1/6 of the
        // remaining 6/7, which is again 1/7, and the last cell takes all that is left.
        for ((index, weekDay) in currentWeek.withIndex()) {
            // Each cell takes an equal share of the width still left in the row.
            DayCell(
                modifier = Modifier.fillMaxWidth(1f / (7 - index)),
                journalState = journalState,
                day = weekDay,
                onClick = onClick
            )
        }
    }
}
