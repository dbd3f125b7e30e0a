/*
 * Orders two Reminder objects by time of day through compareTimeOfDay; non-Reminder arguments
 * throw ClassCastException.
 */
package app.repository;

import co.sylavik.shared.data.Reminder;

import java.util.Comparator;

public final class ScheduleOrderComparatorFirst implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((Reminder) obj).compareTimeOfDay((Reminder) obj2);
    }
}
