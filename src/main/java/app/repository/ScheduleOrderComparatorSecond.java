/*
 * Compares two reminders by time of day through compareTimeOfDay, the same ordering as
 * ScheduleOrderComparatorFirst.
 */
package app.repository;

import co.sylavik.shared.data.Reminder;

import java.util.Comparator;

public final class ScheduleOrderComparatorSecond implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((Reminder) obj).compareTimeOfDay((Reminder) obj2);
    }
}
