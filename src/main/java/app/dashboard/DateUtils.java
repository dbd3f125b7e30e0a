/*
 * Counts whole weeks between two dates, after each is moved back to the latest chosen weekday on
 * or before it.
 */
package app.dashboard;

import org.joda.time.LocalDate;
import org.joda.time.Weeks;

public final class DateUtils {

	public static int daysBetween(final LocalDate fromIncluded, final LocalDate toNotIncluded, final int dayOfWeek) {
		LocalDate firstIncluded = fromIncluded;
		while (firstIncluded.getDayOfWeek() != dayOfWeek) {
			firstIncluded = firstIncluded.minusDays(1);
		}
		LocalDate lastNotIncluded = toNotIncluded;
		while (lastNotIncluded.getDayOfWeek() != dayOfWeek) {
			lastNotIncluded = lastNotIncluded.minusDays(1);
		}

		// E.g. weekday 1 (Monday), from a Wednesday to the Monday twelve days later: Monday to
		// Monday, so 2 weeks.
		return Weeks.weeksBetween(firstIncluded, lastNotIncluded).getWeeks();
	}
}
