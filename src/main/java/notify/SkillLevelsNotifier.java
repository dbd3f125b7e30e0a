/*
 * Turns SkillLevel table changes into notify keys that use the model's IDs, not the row ID. For
 * operation ordinal 1, a COMPLETED level adds a type-2 key keyed by the level's UID. For other
 * levels under ordinal 1, and for ordinal 2, a type-1 key keyed by skill ID is added through
 * addSkillLevelNotification. Ordinal 0, and values that are not a SkillLevel, add nothing, and any
 * unknown ordinal is logged.
 */
package notify;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.LockState;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.DataChangedNotifier;

import java.util.Set;

import app.home.AlarmEnabler;
import app.cyvonia.ActionDispatcher;
import text.StringUtils;

public final class SkillLevelsNotifier extends Notifier {
    public SkillLevelsNotifier(ActionDispatcher skillLevelHandler, AlarmEnabler challengeHandler) {
        super(SkillLevel.TABLE, skillLevelHandler, challengeHandler);
    }

    @Override
    public final boolean accumulateNotificationObjects(Set<NotifyKey> set, DataChangedNotifier.DBOperation operation, AbstractModel values, long rowId) {
        switch (operation.ordinal()) {
            case 1:
                if (values instanceof SkillLevel) {
                    SkillLevel skillLevel = (SkillLevel) values;
                    if (skillLevel.getState() == LockState.COMPLETED) {
                        return set.add(new TypedNotifyKey(2, skillLevel.getUid()));
                    }
                    // A level that is not completed still goes through the headline and skill ID
                    // check below.
                    return addSkillLevelNotification(set, skillLevel);
                }
                break;
            case 2:
                if (values instanceof SkillLevel) {
                    return addSkillLevelNotification(set, (SkillLevel) values);
                }
                break;
            case 0:
                break;
            default:
                Ln.e("SkillLevelsChangedNotifier", "Unknown operation: %s", operation);
                break;
        }
        return false;
    }

    /**
     * Adds a key only when HEAD_LINE_SENT is set and the skill ID is non-empty. For example, skill
     * ID "s1" gives a type-1 key "s1", while an empty ID returns false. A key that is already in
     * the set also returns false.
     */
    public static boolean addSkillLevelNotification(Set<NotifyKey> set, SkillLevel skillLevel) {
        if (skillLevel.get(SkillLevel.HEAD_LINE_SENT)
                && StringUtils.isNotEmpty(skillLevel.getSkillId())) {
            return set.add(new TypedNotifyKey(1, skillLevel.getSkillId()));
        }
        return false;
    }
}
