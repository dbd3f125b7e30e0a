/*
 * Continues a task whose result is the day's entry list. It sets either the empty-day title or the
 * add-entry flag on the shared builder, then returns a new background task. That task runs
 * MultiCaseCallable with the feed cache holder and a set derived from the entries, and its result
 * goes to MultiActionCallback together with deps and the same entries.
 */
package app.dashboard;

import androidx.compose.ui.platform.TaggedPair;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.capture.MultiActionCallback;
import app.keyword.KeywordResolver;
import app.localization.LocalizedStrings;
import app.store.MultiCaseCallable;

import editorial3.EditorialMapper;

import org.joda.time.LocalDate;

import tasks.Continuation;

import journal.model.JournalDayContentImpl;

import tasks.Task;
import tasks.ValueHolder;

public final class JournalEmptyTitleLoader implements Continuation {
	public final Object deps;
	public final ValueHolder showEmptyFlag;
	public final ValueHolder showTitleFlag;
	public final Object date;
	public final Object today;
	public final Object stateOut;

	public JournalEmptyTitleLoader(
			final JournalDependencies deps, final ValueHolder showEmptyFlag,
			final ValueHolder showTitleFlag, final LocalDate date, final LocalDate today,
			final JournalDayContentImpl.JournalDayContentImplBuilder stateOut) {
		this.deps = deps;
		this.showEmptyFlag = showEmptyFlag;
		this.showTitleFlag = showTitleFlag;
		this.date = date;
		this.today = today;
		this.stateOut = stateOut;
	}

	@Override
	public final Object then(Task task) {
	    Object entries = task.getResult();
		((JournalDependencies) deps).getClass();

		// Collected into a Set, so entries that map to equal values are kept once.
		final Set eds =
				(Set) ((List) entries)
						.stream().map(new EditorialMapper(6)).collect(Collectors.toSet());

		final boolean isEmpty = ((List) entries).isEmpty();
		// Unset flags read as false; only an empty list with showEmptyFlag true shows empty
		// content.
		final boolean showEmpty = isEmpty && (Boolean) java.util.Optional.ofNullable(showEmptyFlag.get()).orElse(Boolean.FALSE);
		if (showEmpty && (Boolean) java.util.Optional.ofNullable(showTitleFlag.get()).orElse(Boolean.FALSE)) {
			final TaggedPair strings = ((JournalDependencies) deps).strings;
			strings.getClass();
			// Key choice: a date equal to today picks the today title, exactly one day earlier
			// picks the yesterday title, and every other date, later ones too, picks the past
			// title.
			final String contentTitle = ((LocalizedStrings) strings.first)
					.getString(((LocalDate) date).equals(today)
							? "journal_no_entries_logged_title_today"
							: ((LocalDate) date).equals(((LocalDate) today).minusDays(1))
							  ? "journal_no_entries_logged_title_yesterday"
							  : "journal_no_entries_logged_title_in_past");
			final String contentTitleKw = ((KeywordResolver) strings.second).resolve(contentTitle);
			((JournalDayContentImpl.JournalDayContentImplBuilder) stateOut)
					.contentTitle = contentTitleKw;
		}
		// Title and button exclude each other: when empty content is shown, the button appears
		// only if showTitleFlag is not true.
		final boolean showNewEntryButton = showEmpty && !((Boolean) java.util.Optional.ofNullable(showTitleFlag.get()).orElse(Boolean.FALSE));
		((JournalDayContentImpl.JournalDayContentImplBuilder) stateOut)
				.isAddNewEntryAvailable = showNewEntryButton;

		final JournalDependencies deps = ((JournalDependencies) this.deps);
		final ChallengeCacheHolder feedService = deps.feedService;
		feedService.getClass();
		return Task.callInBackground(new MultiCaseCallable(15, feedService, eds))
				.then(new MultiActionCallback(25, deps, entries));
	}
}
