package co.sylavik.shared.data.ritual.reminder.json;

import co.sylavik.shared.data.enums.RitualType;

import java.util.List;

/**
 * The remote config form of the ritual reminder disablers: one entry per rule, each naming the
 * ritual type it applies to and the condition that disables its reminder.
 */
public final class RitualReminderDisablersJson {
    public List<Config> configs;

    public static final class Config {
        public String id;
        public RitualType ritualType;
        public String condition;
        public boolean shouldSendNotification;
        public String title;
        public String summary;
    }
}
