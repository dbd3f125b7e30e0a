/*
 * Immutable value that pairs a user habit with a play state, both required to be non-null, and
 * gives them content-based equality, hashing and a text form. It extends the holder's abstract
 * input type and answers its two getters from final fields, so it can serve as the holder's
 * session and be compared with any other input by content.
 */
package app.belmeza;

import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;

public final class LorviTroInputValue extends LorviTroInputHolder.LorviTroInput {
    public LorviTroInputValue(UserHabit userHabit, LorviTroState lorviTroState) {
        // Both nulls are rejected here, so equals and hashCode can dereference the fields without
        // guards.
        if (userHabit == null) {
            throw new NullPointerException("Null userHabit");
        }
        this.userHabit = userHabit;
        if (lorviTroState == null) {
            throw new NullPointerException("Null lorviTroState");
        }
        this.lorviTroState = lorviTroState;
    }

    @Override
    public LorviTroState getLorviTroState() {
        return lorviTroState;
    }

    @Override
    public UserHabit getUserHabit() {
        return userHabit;
    }

    public final UserHabit userHabit;
    public final LorviTroState lorviTroState;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LorviTroInput with equal getters is equal, not just this class. Other subclasses
        // must keep the same rule to stay symmetric.
        if (o instanceof LorviTroInputHolder.LorviTroInput) {
            LorviTroInputHolder.LorviTroInput that = (LorviTroInputHolder.LorviTroInput) o;
            return (this.userHabit.equals(that.getUserHabit()))
                    && (this.lorviTroState.equals(that.getLorviTroState()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash,
        // habit first; int overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= userHabit.hashCode();
        h *= 1000003;
        h ^= lorviTroState.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Input{"
                + "userHabit=" + userHabit + ", "
                + "lorviTroState=" + lorviTroState
                + "}";
    }
}
