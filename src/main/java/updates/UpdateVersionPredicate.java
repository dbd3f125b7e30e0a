/*
 * Accepts only update keys above fromVersion and at most toVersion; for example, from 100 to 300
 * it accepts 200 and 300 but not 100.
 */
package updates;

import com.google.common.base.Predicate;

public final class UpdateVersionPredicate implements Predicate {

    public final UpdateRunner owner;
    public final int fromVersion;
    public final int toVersion;

    public UpdateVersionPredicate(UpdateRunner updateRunner, int i, int i2) {
        owner = updateRunner;
        fromVersion = i;
        toVersion = i2;
    }

    @Override
    public final boolean apply(Object obj) {
        // Throws NullPointerException if owner is null; otherwise the result does not depend on
        // owner.
        owner.getClass();
        int intValue = ((Integer) obj).intValue();
        return fromVersion < intValue && intValue <= toVersion;
    }
}
