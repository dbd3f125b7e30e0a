/*
 * Turns a list of user habits into HabitData rows for the current day. Each row carries the
 * habit's position, uid, name, icon, color and whether it is done, as the repository reports.
 */
package app.schedule;

import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.repository.CompletionRepository;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.util.ImmutablePair;
import home.items.HabitData;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class ItemSummaryMapper {

	public final AppDateTime dateHelper;
	public final NowSource clock;
	public final CompletionRepository repository;

	/**
	 * The parameter order, with repository before clock, differs from the field order, so
	 * positional callers must follow the parameters.
	 */
	public ItemSummaryMapper(AppDateTime dateHelper, CompletionRepository repository, NowSource clock) {
		this.dateHelper = dateHelper;
		this.clock = clock;
		this.repository = repository;
	}

	public final ArrayList<HabitData> mapToSummaries(List<UserHabit> items) {
		DateTime now = clock.now();
		dateHelper.getClass();
		// The clock's current time is shifted by AppDateTime.adjustToDay before the lookup, so
		// every habit in the call is judged against that one adjusted day.
		DateTime adjustedNow = AppDateTime.adjustToDay(now);
		ArrayList<HabitData> summaries = new ArrayList<>();
		ArrayList<ImmutablePair<UserHabit, Boolean>> completionFlags = repository.getHabitCompletionFlags(items, adjustedNow, true);
		for (ImmutablePair<UserHabit, Boolean> entry : completionFlags) {
			Boolean second = entry.second;
			// A null flag counts as not completed, whereas AvailableItemFilter drops such a habit;
			// for example, flags true, false and null give completed values of true, false and
			// false.
			boolean completed = (second != null) && second;
			UserHabit userHabit = entry.first;
			Habit habit = userHabit.getHabit();
			HabitData data = new HabitData(
					userHabit.getPosition(),
					habit.getUid(),
					habit.getName(),
					habit.getIconUrl(),
					habit.getColor(),
					completed);
			summaries.add(data);
		}
		return summaries;
	}
}
