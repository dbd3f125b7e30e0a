package app.journal.week

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.agenda.ActionDispatcher
import app.agenda.JournalDateLoader
import app.agenda.JournalDayState
import app.agenda.JournalDayViewModel
import app.agenda.JournalItem
import app.agenda.MultiActionHandler
import app.capture.MultiActionCallback
import app.coaching4.DailyCoachingFunction
import app.onboarding2.JourneyPlanLoader
import app.theme.AppShapes
import app.theme.AppTheme
import app.ui.entries.EntryList
import app.ui.entries.EntrySelector
import co.thefab.mind.R
import journal.model.JournalDayContentBase
import journal.model.JournalDayContentKind
import journal.model.JournalDayContentKindA
import journal.model.JournalEntryBase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import mvi.MviContainer
import mvi.Reducer
import mvi.StateObserver
import mvi.collectAsState
import org.joda.time.LocalDate
import remoteimage.RemoteImage

/**
 * The journal: the selected day's title, the week pager, and one page per day back from today
 * (page 0) with that day's entries. A day loads its content when its page is shown. Clicks and the
 * view model's side effects go to journalEditorNavigator. A non-null entryId moves the journal
 * once to that entry's day.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun JournalScreen(
    viewModel: JournalDayViewModel,
    entryId: String?,
    journalEditorNavigator: JournalScreenListener
) {
    val journalState by viewModel.container.collectAsState()

    JournalSideEffects(viewModel, journalEditorNavigator)

    LaunchedEffect(viewModel, entryId) {
        if (entryId != null) {
            viewModel.runAction(MultiActionCallback(0, viewModel, entryId))
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = journalState.calendarTitle,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            style = AppTheme.typography.sectionHeader,
            color = AppTheme.colors.base.content
        )
        WeekPager(
            journalState = journalState,
            onDateChanged = { date -> selectDate(viewModel, date) },
            onWeekPageChanged = { pageIndex -> selectWeek(viewModel, pageIndex) }
        )
        DayPager(viewModel, journalState, journalEditorNavigator)
    }
}

/** Hands the view model's side effects to the navigator while the screen is shown. */
@Composable
private fun JournalSideEffects(viewModel: JournalDayViewModel, navigator: JournalScreenListener) {
    val currentNavigator by rememberUpdatedState(navigator)
    DisposableEffect(viewModel) {
        val subscription = viewModel.container.observe({ }) { item ->
            when (item) {
                is JournalItem.DateTitleItem -> currentNavigator.onDateEntryClicked(item.title, item.date)
                is JournalItem.TitleItem -> currentNavigator.onEntryClicked(item.entryId)
                is JournalItem.DateTimeTitleItem -> currentNavigator.onDateTimeEntryClicked(item.title, item.dateTime)
            }
        }
        onDispose { subscription.unsubscribe() }
    }
}

/** The journal's actions implement the raw StateObserver; this gives one the view model's types. */
@Suppress("UNCHECKED_CAST")
private fun JournalDayViewModel.runAction(action: StateObserver<*, *>) =
    subscribe(action as StateObserver<JournalDayState, JournalItem>)

/** The same for the raw Reducer of the journal's state. */
@Suppress("UNCHECKED_CAST")
private fun MviContainer<JournalDayState, JournalItem>.reduceWith(reducer: Reducer<*>) =
    updateState(reducer as Reducer<JournalDayState>)

/** Selects date (days after today are not shown) and loads its content if it has none yet. */
private fun selectDate(viewModel: JournalDayViewModel, date: LocalDate) {
    viewModel.subscribe(StateObserver { container ->
        if (!date.isAfter(container.state.today)) {
            container.reduceWith(MultiActionHandler(1, viewModel, date))
            loadDay(viewModel, date, false)
        }
    })
}

/** Moves the selection by whole weeks so its week is pageIndex weeks back from today's. */
private fun selectWeek(viewModel: JournalDayViewModel, pageIndex: Int) {
    viewModel.subscribe(StateObserver { container ->
        val selected = container.state.selectedDateState
        if (selected.weeksUntilToday != pageIndex) {
            val daysUntilToday = selected.daysUntilToday + 7 * (pageIndex - selected.weeksUntilToday)
            container.reduceWith(DailyCoachingFunction(daysUntilToday.coerceAtLeast(0), 1, viewModel))
        }
    })
}

/** Loads date's content; without force only when the state has none for it yet. */
private fun loadDay(viewModel: JournalDayViewModel, date: LocalDate, force: Boolean) {
    viewModel.runAction(JourneyPlanLoader(viewModel, date, force, date.toDateTimeAtStartOfDay()))
}

/**
 * One page per day, page 0 today and higher pages further back, laid out to the left. Settling on
 * a page selects its day; a new selection scrolls to its page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun DayPager(
    viewModel: JournalDayViewModel,
    journalState: JournalDayState,
    navigator: JournalScreenListener
) {
    // The page count caps how far back paging goes, as the week pager's 1000 weeks do.
    val pagerState = rememberPagerState(initialPage = journalState.selectedDateState.daysUntilToday) { 7000 }

    LaunchedEffect(journalState.selectedDate) {
        val targetPage = journalState.selectedDateState.daysUntilToday
        if (targetPage != pagerState.currentPage) {
            pagerState.scrollToPage(targetPage)
        }
    }
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.isScrollInProgress }
            .distinctUntilChanged()
            .filter { !it }
            .collect { viewModel.runAction(ActionDispatcher(pagerState.currentPage, 0, viewModel)) }
    }

    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.Top,
        reverseLayout = true
    ) { pageNr ->
        val date = journalState.today.minusDays(pageNr)
        LaunchedEffect(date) {
            loadDay(viewModel, date, false)
        }
        JournalDay(viewModel, journalState, date, navigator)
    }
}

/** A day's page: a spinner while loading, a retry on failure, else its content. */
@Composable
private fun JournalDay(
    viewModel: JournalDayViewModel,
    journalState: JournalDayState,
    date: LocalDate,
    navigator: JournalScreenListener
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 24.dp)
    ) {
        when (val content = journalState.journalDays[date]) {
            null, JournalDayContentKind.SECOND -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = AppTheme.colors.brand.primary)
            }
            is JournalDayContentKindA -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.journal_day_load_failed),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.base.content
                )
                TextButton(onClick = { loadDay(viewModel, date, true) }) {
                    Text(stringResource(R.string.retry))
                }
            }
            is JournalDayContentBase -> JournalDayContent(viewModel, journalState, date, content, navigator)
            else -> NewEntryButton(viewModel, date)
        }
    }
}

@Composable
private fun JournalDayContent(
    viewModel: JournalDayViewModel,
    journalState: JournalDayState,
    date: LocalDate,
    content: JournalDayContentBase,
    navigator: JournalScreenListener
) {
    content.contentTitle?.let { title ->
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = AppTheme.typography.title,
            color = AppTheme.colors.base.content
        )
    }
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        for (entry in content.entries) {
            JournalEntryCard(entry, onClick = { navigator.onEntryClicked(entry.id) })
        }
    }
    if (journalState.isDayNoteEnabled) {
        DayNote(
            dayNote = content.dayNote,
            onClick = if (content.isEditingAllowed) {
                { navigator.onDateTimeEntryClicked(journalState.calendarTitle, date.toDateTimeAtCurrentTime()) }
            } else {
                null
            }
        )
    }
    if (content.isEditingAllowed && content.availableEntries.isNotEmpty()) {
        // An empty day offers the entries as a grid, a day with entries as a list below them.
        if (content.entries.isEmpty()) {
            EntryList(content.availableEntries, date, navigator::onDateEntryClicked)
        } else {
            EntrySelector(content.availableEntries, date, navigator::onDateEntryClicked)
        }
    }
    if (content.isAddNewEntryAvailable) {
        NewEntryButton(viewModel, date)
    }
}

/** One logged entry: its title, photo, note and tags. A tap opens it in the editor. */
@Composable
private fun JournalEntryCard(entry: JournalEntryBase, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.base.card, AppShapes.card)
            .clickable(onClick = onClick)
            .padding(16.dp)
    ) {
        Text(
            text = entry.entryTitle,
            style = AppTheme.typography.label,
            color = AppTheme.colors.base.content
        )
        entry.imageUrl?.let { url ->
            Spacer(Modifier.height(8.dp))
            RemoteImage(
                url = url,
                contentDescription = entry.entryTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
            )
        }
        entry.noteTitle?.let { noteTitle ->
            Spacer(Modifier.height(8.dp))
            Text(text = noteTitle, style = AppTheme.typography.bodyMedium, color = AppTheme.colors.base.content)
        }
        entry.note?.let { note ->
            Spacer(Modifier.height(4.dp))
            Text(text = note, style = AppTheme.typography.bodyMedium, color = AppTheme.colors.textSecondary)
        }
        if (entry.tags.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (tag in entry.tags) {
                    Text(
                        text = tag.text,
                        modifier = Modifier
                            .background(AppTheme.colors.base.accent, AppShapes.field)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        style = AppTheme.typography.bodySmall,
                        color = AppTheme.colors.base.content
                    )
                }
            }
        }
    }
}

/** The day's note, or a prompt to add one; onClick is null when the day can no longer be edited. */
@Composable
private fun DayNote(dayNote: String?, onClick: (() -> Unit)?) {
    val modifier = Modifier
        .padding(horizontal = 16.dp, vertical = 8.dp)
        .fillMaxWidth()
        .background(AppTheme.colors.base.card, AppShapes.card)
    Text(
        text = dayNote ?: stringResource(R.string.journal_day_note_add),
        modifier = (if (onClick != null) modifier.clickable(onClick = onClick) else modifier).padding(16.dp),
        style = AppTheme.typography.body,
        color = if (dayNote != null) AppTheme.colors.base.content else AppTheme.colors.textSecondary
    )
}

/** Starts a new entry for date without a chosen type; the view model asks the navigator for it. */
@Composable
private fun NewEntryButton(viewModel: JournalDayViewModel, date: LocalDate) {
    TextButton(
        onClick = { viewModel.runAction(JournalDateLoader(date)) },
        modifier = Modifier.padding(horizontal = 8.dp)
    ) {
        Text(stringResource(R.string.journal_new_entry), color = AppTheme.colors.brand.primary)
    }
}
