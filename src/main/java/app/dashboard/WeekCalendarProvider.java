/*
 * Holds three fields that its two methods read as different types. buildWeek casts config and
 * clock to TraceClock and calendarSource to WeekdayNames, and uses them to lay out the seven days
 * of the week containing a date. get, acting as the Provider, reads config as a ContextModule
 * provider and the other two fields as Providers of SplitInstallManager candidates.
 */
package app.dashboard;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import modules.ContextModule;
import com.google.android.play.core.splitinstall.SplitInstallManager;

import dagger.Lazy;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

import calendar.TraceClock;

import org.joda.time.LocalDate;

import app.datetime.NowSource;

import journal.model.JournalInitialWeekModel;
import journal.model.JournalWeekDayModel;

import logging.LazyUtils;

public final class WeekCalendarProvider implements Provider {
	public final Object config;
	public final Object calendarSource;
	public final Object clock;

	public WeekCalendarProvider(Provider config, Object calendarSource, Object clock) {
		this.config = config;
		this.calendarSource = calendarSource;
		this.clock = clock;
	}

	/**
	 * Flags as today the cell equal to date, not the clock's current day.
	 */
	public final JournalInitialWeekModel buildWeek(LocalDate date, Locale locale) {
		((TraceClock) config).getClass();
		Integer locationId = TraceClock.getFirstDayOfWeek(locale);
		// withDayOfWeek stays inside date's Monday-to-Sunday ISO week, so a first day after date
		// moves back one week. E.g. with first day 7 and date a Wednesday, this gives that week's
		// Sunday, then the Sunday before.
		LocalDate week = date.withDayOfWeek(locationId.intValue());
		if (week.isAfter(date)) {
			week = week.minusWeeks(1);
		}
		WeekdayNames calendarSource = (WeekdayNames) this.calendarSource;

		NowSource nowSource = calendarSource.clock;
		DateTime now = nowSource.now();

		// Maps each weekday number 1 to 7 to its short name.
		HashMap map = new HashMap();
		map.put(Integer.valueOf(1), calendarSource.shortName(now, Integer.valueOf(1)));
		map.put(Integer.valueOf(2), calendarSource.shortName(now, Integer.valueOf(2)));
		map.put(Integer.valueOf(3), calendarSource.shortName(now, Integer.valueOf(3)));
		map.put(Integer.valueOf(4), calendarSource.shortName(now, Integer.valueOf(4)));
		map.put(Integer.valueOf(5), calendarSource.shortName(now, Integer.valueOf(5)));
		map.put(Integer.valueOf(6), calendarSource.shortName(now, Integer.valueOf(6)));
		map.put(Integer.valueOf(7), calendarSource.shortName(now, Integer.valueOf(7)));
		Map daysOfTheWeek = ImmutableMap.copyOf(map);

		// Seven indexes from the first day: 7 is kept and larger values wrap by % 7. So first day
		// 7 gives 7,1,2,3,4,5,6 and first day 1 gives 1 to 7.
		int lastDay = locationId.intValue() + 7;
		ArrayList daysOfWeekOrder = new ArrayList();
		int index = locationId.intValue();
		while (index < lastDay) {
			if (index == 7) {
				daysOfWeekOrder.add(Integer.valueOf(index));
			} else {
				daysOfWeekOrder.add(Integer.valueOf(index % 7));
			}
			index++;
		}

		ArrayList<JournalWeekDayModel> days = new ArrayList<>();
		int count = 0;
		while (count < daysOfWeekOrder.size()) {
			int dayOfWeek = ((Integer) daysOfWeekOrder.get(count)).intValue();
			LocalDate day = week.plusDays(count);
			String dayName = (String) daysOfTheWeek.get(Integer.valueOf(dayOfWeek));
			boolean isToday = day.equals(date);
			days.add(new JournalWeekDayModel(day, isToday, dayName));
			count++;
		}
		((TraceClock) this.clock).getClass();
		// 3 is Calendar.WEEK_OF_YEAR
		int weekOfYear = Integer.valueOf(week.toDateTimeAtStartOfDay(null).toCalendar(locale).get(3));

		return new JournalInitialWeekModel(weekOfYear, ImmutableList.copyOf(days));
	}

	@Override
	public final Object get() {
		Context context = ((ContextModule) (Provider) this.config).context();
		// Lazy wrappers, so only the provider chosen below is asked for an instance.
		Lazy provider = DoubleCheck.lazy((Provider) calendarSource);
		Lazy provider2 = DoubleCheck.lazy((Provider) clock);

		String localTestingDir = null;
		// A NameNotFoundException leaves localTestingDir null, the same as missing meta-data or a
		// missing key, so the first provider is used.
		try {
			PackageManager packageManager = context.getPackageManager();
			String packageName = context.getPackageName();
			BaseBundle metaData = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
			if (metaData != null) {
				localTestingDir = metaData.getString("local_testing_dir");
			}
		} catch (PackageManager.NameNotFoundException unused) {
		}

		// The second provider is used when the manifest declares a local testing directory
		SplitInstallManager obj = localTestingDir == null ?
				((SplitInstallManager) provider.get()) : ((SplitInstallManager) provider2.get());
		LazyUtils.checkNotNull(obj);
		return obj;
	}
}
