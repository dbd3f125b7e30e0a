package reminders;

import java.util.List;

/**
 * Source of the reminder cards a reminder presenter lists.
 */
public interface ReminderProvider {
    List getReminders();
}
