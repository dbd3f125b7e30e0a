/*
 * Holds one user habit together with a list of date and completion-state pairs; the given list is
 * stored by reference, not copied.
 */
package profile;

import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.CompletionState;
import co.sylavik.shared.util.ImmutablePair;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public final class ProfileHolder {
    public final UserHabit habit;
    public final List<ImmutablePair<LocalDate, CompletionState>> pairs;

    public ProfileHolder(UserHabit userHabit, ArrayList arrayList) {
        this.habit = userHabit;
        this.pairs = arrayList;
    }
}
