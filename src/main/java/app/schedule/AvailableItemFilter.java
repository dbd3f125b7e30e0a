/*
 * Narrows a list of habits to those not yet completed on the day that contains a given time, using
 * the repository's completion flags for that day.
 */
package app.schedule;

import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.repository.CompletionRepository;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.util.ImmutablePair;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class AvailableItemFilter {

	public final CompletionRepository repository;
	public final NowSource clock;

	public AvailableItemFilter(CompletionRepository repository, NowSource clock) {
		this.repository = repository;
		this.clock = clock;
	}

	/**
	 * The clock parameter shadows the field of the same name, so the time passed in decides the
	 * day.
	 */
	public final ArrayList<UserHabit> filterAvailable(List<UserHabit> list, DateTime clock) {
		AppDateTime.create();
		DateTime adjusted = AppDateTime.adjustToDay(clock);
		ArrayList<UserHabit> result = new ArrayList<>();
		ArrayList<ImmutablePair<UserHabit, Boolean>> completionFlags = repository.getHabitCompletionFlags(list, adjusted, true);
		for (ImmutablePair<UserHabit, Boolean> element : completionFlags) {
			Boolean second = element.second;
			// Keeps only habits whose flag is explicitly false. A null flag drops the habit just
			// as true does, so an empty input or all-null flags yield an empty list.
			if (second != null && !second.booleanValue()) {
				result.add(element.first);
			}
		}
		return result;
	}
}
