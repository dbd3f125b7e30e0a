/*
 * Pairs an available-item filter with a user habit repository in one holder.
 */
package app.schedule;

import app.repository.UserHabitRepository;

public final class FilterBundle {

	public final AvailableItemFilter filter;
	public final UserHabitRepository contentSource;

	public FilterBundle(AvailableItemFilter filter, UserHabitRepository contentSource) {
		this.filter = filter;
		this.contentSource = contentSource;
	}
}
