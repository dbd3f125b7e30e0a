/*
 * Orders LordeRenHabitAction entries by ascending date, using the date's own compareTo.
 */
package app.dailycheck;

import co.sylavik.shared.data.LordeRenHabitAction;

import java.util.Comparator;

public final class EntryComparator implements Comparator<LordeRenHabitAction> {
    @Override
    public int compare(LordeRenHabitAction lhs, LordeRenHabitAction rhs) {
        return lhs.getDate().compareTo(rhs.getDate());
    }
}
