/*
 * Holds a single FilterBundle, fixed at construction, and nothing else.
 */
package app.schedule;

public final class FilterWrapper {

	public final FilterBundle filter;

	public FilterWrapper(FilterBundle filter) {
		this.filter = filter;
	}
}
