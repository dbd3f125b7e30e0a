/*
 * Continues a task whose result is a JournalConfig. It sets on the builder whether the day range
 * may still be edited, shares that answer and a question check through two ValueHolders, and
 * returns a background task that runs MultiCaseCallable on the challenge store with the stored
 * now.
 */
package app.dashboard;

import org.joda.time.DateTime;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import tasks.Continuation;

import journal.JournalConfig;

import journal.model.JournalDayContentBase;
import journal.model.JournalDayContentImpl;

import onboarding3.DispatchPredicate;

import app.store.MultiCaseCallable;

import tasks.Task;
import tasks.ValueHolder;

/**
 * Updates the day content flags from the journal config.
 */
public final class JournalEntryFlagsMapper implements Continuation {
	public final JournalDependencies deps;
	public final DateTime now;
	public final JournalDayContentBase.JournalDayContentBuilder stateOut;
	public final LocalDate startDate;
	public final LocalDate endDate;
	public final ValueHolder hasEntriesFlag;
	public final ValueHolder hasPastFlag;

	public JournalEntryFlagsMapper(
			final JournalDependencies deps,
			final LocalDate startDate, final LocalDate endDate,
			final JournalDayContentImpl.JournalDayContentImplBuilder stateOut,
			final ValueHolder hasEntriesFlag,
			final ValueHolder hasPastFlag,
			final DateTime now) {
		this.deps = deps;
		this.hasPastFlag = hasPastFlag;
		this.startDate = startDate;
		this.endDate = endDate;
		this.hasEntriesFlag = hasEntriesFlag;
		this.now = now;
		this.stateOut = stateOut;
	}

	@Override
	public final Object then(Task task) {
	    Object journalConfig = task.getResult();
		deps.getClass();
		// Negative when endDate is before startDate.
		final Days dateRange = Days.daysBetween(startDate, endDate);
		// Inclusive limit: with 3 allowed past days, a range of 3 days passes and a range of 4
		// does not.
		final boolean isLogAllowed = dateRange.getDays() <= ((JournalConfig) journalConfig).getNumberOfPastDaysWithEditingAllowed();
		((JournalDayContentImpl.JournalDayContentImplBuilder) stateOut).isEditingAllowed = isLogAllowed;
		// Passes the editing decision on to later continuations through this holder.
		hasEntriesFlag.set(isLogAllowed);
		// True if any config question matches DispatchPredicate(13); false when there are no
		// questions.
		hasPastFlag.set(((JournalConfig) journalConfig).getQuestions().stream().anyMatch(new DispatchPredicate(13)));
		final ChallengeStore repo = deps.liveChallenges;
		repo.getClass();
		return Task.callInBackground(new MultiCaseCallable(16, repo, now));
	}
}
