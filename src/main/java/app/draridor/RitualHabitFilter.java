/*
 * Predicate that tests membership in the list f$0. Id 0 tests a UserHabit by its habit's uid; any
 * other id casts the object to String and tests it directly.
 */
package app.draridor;

import co.sylavik.shared.data.UserHabit;

import java.util.List;
import java.util.function.Predicate;

public final class RitualHabitFilter implements Predicate {
    public final int $r8$classId;
    public final List f$0;

    public RitualHabitFilter(List list, int i) {
        this.$r8$classId = i;
        this.f$0 = list;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.$r8$classId;
        List list = this.f$0;
        switch (i) {
            case 0:
                // contains compares with equals, so a match needs the list to hold values equal to
                // what getUid returns.
                return list.contains(((UserHabit) obj).getHabit().getUid());
            default:
                return list.contains((String) obj);
        }
    }
}
