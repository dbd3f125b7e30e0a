/*
 * Returns the habits still open at the given time, or the input list itself when none are open, so
 * a non-empty input never yields an empty result.
 */
package app.schedule;

import app.datetime.NowSource;
import co.sylavik.shared.data.UserHabit;

import java.util.List;

import org.joda.time.DateTime;

public final class FallbackItemFilter {

	public final AvailableItemFilter filter;
	public final NowSource clock;

	public FallbackItemFilter(AvailableItemFilter filter, NowSource clock) {
		this.filter = filter;
		this.clock = clock;
	}

	public final List<UserHabit> filter(List<UserHabit> list, DateTime currentTime) {
		List<UserHabit> list2 = filter.filterAvailable(list, currentTime);
		if (list2.isEmpty()) return list;
		else return list2;
	}
}
