package converter;

import co.sylavik.shared.data.enums.ReminderType;

/** Stores a ritual's alarm type as the number Ritual.getAlarmType reads back: HALF_SCREEN 0, FULL_SCREEN 1, SIMPLE 2. */
public final class ReminderTypeConverter {
    private ReminderTypeConverter() {
    }

    public static Integer toValue(ReminderType reminderType) {
        if (reminderType == null) {
            return null;
        }
        switch (reminderType) {
            case HALF_SCREEN:
                return 0;
            case FULL_SCREEN:
                return 1;
            case SIMPLE:
                return 2;
            default:
                throw new IllegalArgumentException("no alarm type number for " + reminderType);
        }
    }
}
