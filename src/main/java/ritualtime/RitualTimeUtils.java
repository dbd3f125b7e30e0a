package ritualtime;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import ritual.defaults.DefaultRitualTimeResolver;

/**
 * A ritual's time for the time picker: the alarm's hour and minute when the ritual has an alarm
 * with a time, otherwise the default time for the ritual's type.
 */
public final class RitualTimeUtils {

    private RitualTimeUtils() {
    }

    public static int getHourSafely(Ritual ritual, DefaultRitualTimeResolver resolver, Reminder alarm) {
        if (alarm != null && alarm.getHour() != null) {
            return alarm.getHour();
        }
        return resolver.resolveRitualTime(ritual.getType()).hour;
    }

    public static int getMinuteSafely(Ritual ritual, DefaultRitualTimeResolver resolver, Reminder alarm) {
        if (alarm != null && alarm.getMinute() != null) {
            return alarm.getMinute();
        }
        return resolver.resolveRitualTime(ritual.getType()).minute;
    }
}
