package home.items;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.SkillLevel;

import java.util.Objects;

/**
 * A one-time reminder level of the journey, with the notification alarm set for it (null when
 * none is set).
 */
public final class ReminderItem extends HomeItem {

    public final Reminder reminder;

    public ReminderItem(boolean dismissable, SkillLevel skillLevel, boolean isNew, Reminder reminder) {
        super(skillLevel, dismissable, isNew);
        this.reminder = reminder;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        return Objects.equals(reminder, ((ReminderItem) o).reminder);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), reminder);
    }
}
