package app.dashboard;

import dates.ContinueClickListener;
import dates.DateTimeUtils;
import org.joda.time.LocalDate;

public final class DateUtils {

	/**
	 * Counts whole weeks between the dayOfWeek on or before each bound. Example: Mondays,
	 * Wednesday to Wednesday two weeks later gives 2.
	 */
	public static int daysBetween(final LocalDate fromIncluded, final LocalDate toNotIncluded, final int dayOfWeek) {
		LocalDate firstIncluded = fromIncluded;
		// dayOfWeek must be 1 to 7, or this loop never ends.
		while (new LocalDate.Property(firstIncluded, firstIncluded.chronology.dayOfWeek()).get() != dayOfWeek) {
			firstIncluded = firstIncluded.minusDays(1);
		}
		LocalDate lastNotIncluded = toNotIncluded;
		while (new LocalDate.Property(lastNotIncluded, lastNotIncluded.chronology.dayOfWeek()).get() != dayOfWeek) {
			lastNotIncluded = lastNotIncluded.minusDays(1);
		}

		ContinueClickListener zero = ContinueClickListener.ZERO;
		return ContinueClickListener
				.of(DateTimeUtils.getChronology(firstIncluded.chronology)
						.weeks().getDifference(lastNotIncluded.localMillis, firstIncluded.localMillis)).value;
	}
}
