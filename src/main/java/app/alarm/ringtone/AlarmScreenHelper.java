/*
 * Picks how an alarm screen is shown from the state of a settings screen, and maps a ritual time
 * of day to a ringtone resource name.
 */
package app.alarm.ringtone;

import co.sylavik.shared.data.enums.ReminderType;
import co.sylavik.shared.data.enums.RitualType;
import app.language.LanguageSettingsScreen;

public final class AlarmScreenHelper {
    public final LanguageSettingsScreen settings;

    public AlarmScreenHelper(LanguageSettingsScreen settings) {
        this.settings = settings;
    }

    /**
     * Only settings that are loaded and disabled give SIMPLE. While settings are not yet loaded,
     * HALF_SCREEN is returned even if they later turn out disabled.
     */
    public final ReminderType screenMode() {
        if (settings.isLoaded() && !settings.isEnabled()) {
            return ReminderType.SIMPLE;
        } else {
            return ReminderType.HALF_SCREEN;
        }
    }

    /**
     * Any type other than the three named ones gives "ringtone_routine". A null type throws
     * NullPointerException at the switch.
     */
    public static String ringtoneForTimeOfDay(RitualType type) {
        switch (type) {
            case MORNING: return "ringtone_louis";
            case AFTERNOON: return "ringtone_afternoon";
            case EVENING: return "ringtone_night";
            default: return "ringtone_routine";
        }
    }
}
