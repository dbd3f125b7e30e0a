/*
 * Groups six scheduling collaborators in one immutable holder: a clock, the remote config store,
 * localized strings, the schedule repository, a day-end property and a date helper.
 */
package app.schedule;

import app.config4.RemoteConfigStore;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.localization.LocalizedStrings;
import app.repository.ScheduleRepository;
import app.storage2.DayEndProperty;

public final class FilterDependencies {

	public final NowSource clock;
	public final RemoteConfigStore configSource;
	public final LocalizedStrings store;
	/**
	 * The field names here do not match their types; for example, session holds the
	 * ScheduleRepository and contentResolver the DayEndProperty, so go by the type.
	 */
	public final ScheduleRepository session;
	public final DayEndProperty contentResolver;
	public final AppDateTime dateHelper;

	public FilterDependencies(
			NowSource clock,
			RemoteConfigStore configSource,
			LocalizedStrings store,
			ScheduleRepository session,
			DayEndProperty contentResolver,
			AppDateTime dateHelper) {
		this.clock = clock;
		this.configSource = configSource;
		this.store = store;
		this.session = session;
		this.contentResolver = contentResolver;
		this.dateHelper = dateHelper;
	}
}
