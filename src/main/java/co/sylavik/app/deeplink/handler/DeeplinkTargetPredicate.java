/*
 * Implements a Guava Predicate that checks its argument against a captured target, with an int
 * kind fixed at construction choosing the target type and the check. Kinds 0 and 1 ask a deeplink
 * handler whether a string can be processed. Kind 2 tests membership in a list, and the remaining
 * kinds match a user habit to a habit by id.
 */
package co.sylavik.app.deeplink.handler;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.UserHabit;

import java.util.List;

import com.google.common.base.Predicate;

// Evaluates the condition selected by kind against the captured target.
public final class DeeplinkTargetPredicate implements Predicate {

    /**
     * Typed as Object because its real type varies with kind; the wrong pairing throws
     * ClassCastException inside apply.
     */
    public final Object target;
    public final int kind;

    public DeeplinkTargetPredicate(Object targetOrHandler, int kind) {
        this.kind = kind;
        this.target = targetOrHandler;
    }

    @Override
    public final boolean apply(Object obj) {
        int i = this.kind;
        Object habit = this.target;
        switch (i) {
            case 0:
                return ((InterceptingDeeplinkHandler) habit).canProcessHttpsOrHttpDeepLink((String) obj);
            case 1:
                return ((InterstitialDeeplinkHandler) habit).canProcessPayDeeplink((String) obj);
            case 2:
                return ((List) habit).contains((String) obj);
            default:
                Habit habit2 = (Habit) habit;
                UserHabit userHabit = (UserHabit) obj;
                // A null UserHabit yields false rather than a NullPointerException. Otherwise the
                // user habit's habit id must equal the habit's uid.
                return userHabit != null && userHabit.getHabitId().equals(habit2.getUid());
        }
    }
}
