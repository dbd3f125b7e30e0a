/*
 * Declares one callback, onDayChanged, which hands implementers a DateTime.
 */
package app.repository;

import org.joda.time.DateTime;

public interface DayChangeListener {
    void onDayChanged(DateTime dateTime);
}
