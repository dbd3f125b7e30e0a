/*
 * Watches writes to the SkillLevel table and collects a notification key for each row written in
 * the COMPLETED state. The constructor binds the table, a SwitchingHandler and the caller's
 * secondary handler through the Notifier base. accumulateNotificationObjects adds a TypedNotifyKey
 * of type 2 holding the row id, but only for the first two DBOperation values with an id present.
 * For example, a row with id s1 written as COMPLETED adds the key (2, s1).
 */
package app.sync3;

import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.LockState;


import app.dispatch2.SwitchingHandler;

import java.util.Optional;
import java.util.Set;

import notify.Notifier;
import notify.TypedNotifyKey;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.DataChangedNotifier;

public final class CompletedSphereFilter
extends Notifier {
    public CompletedSphereFilter(Notifier.SecondaryHandler actionDispatcher) {
        super(SkillLevel.TABLE, new SwitchingHandler(1), actionDispatcher);
    }

    @Override
    public final boolean accumulateNotificationObjects(Set set, DataChangedNotifier.DBOperation operation, AbstractModel values, long l) {
        // Only the first two DBOperation constants pass, and a null values object is skipped.
        int ordinal = operation.ordinal();
        if ((ordinal == 0 || ordinal == 1) && values != null) {
            if (values.containsValue(SkillLevel.ID)) {
                Optional optional;
                // LockState.valueOf throws IllegalArgumentException for a state string that
                // matches no constant, and NullPointerException for a null one.
                if (values.containsValue(SkillLevel.STATE) && LockState.valueOf((String) values.get(SkillLevel.STATE)) == LockState.COMPLETED) {
                    optional = Optional.of((String) values.get(SkillLevel.ID));
                } else {
                    optional = Optional.empty();
                }
                if (optional.isPresent()) {
                    String id = (String) optional.get();
                    // Returns whether the key was new to the set, so a repeated id in one batch
                    // returns false.
                    return set.add(new TypedNotifyKey(2, id));
                }
            }
        }
        // Rows with no id, rows that are not completed, and other operations contribute nothing.
        return false;
    }
}
