/*
 * Maps one row of the userhabit table through SquiDB. Its seventeen columns cover position,
 * skip/done/snooze counters with their last timestamps, streak, creation and update times, habit
 * and ritual links, count-down settings, a deleted flag and a validity date. Timestamps are stored
 * as epoch milliseconds and exposed as Joda DateTime, or null when unset. Related Habit and Ritual
 * objects live only in transitory slots that callers fill. getName and the count-down getters read
 * through the attached Habit.
 */
package co.sylavik.shared.data;

import org.joda.time.DateTime;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

/**
 * <p>
 * A habit as placed in a ritual of the user. Its count-down settings, when set, take precedence over those of the linked {@link Habit}.
 *
 */
public final class UserHabit extends TableModel {
    /**
     * Must equal the number of columns assigned in the static block, because the Table captures
     * this array.
     */
    public static final Property<?>[] columns = new Property[17];
    public static final Table table = new Table(UserHabit.class, columns, "userhabit", null);
    public static final Property.LongProperty idField;
    public static final Property.IntegerProperty positionField;
    public static final Property.IntegerProperty nbSkipField;
    public static final Property.LongProperty lastSkipField;
    public static final Property.IntegerProperty nbDoneField;
    public static final Property.LongProperty lastDoneField;
    public static final Property.IntegerProperty nbSnoozeField;
    public static final Property.LongProperty lastSnoozeField;
    public static final Property.IntegerProperty streakField;
    public static final Property.LongProperty createdAtField;
    public static final Property.LongProperty updatedAtField;
    public static final Property.StringProperty habitIdField;
    public static final Property.LongProperty ritualIdField;
    public static final Property.BooleanProperty countDownEnabledField;
    public static final Property.IntegerProperty countDownValueField;
    public static final Property.BooleanProperty isDeletedField;
    public static final Property.LongProperty validUntilDateField;

    public static final ValuesStorage defaultValues;

    static {
        TableModelName columnFactory = new TableModelName(UserHabit.class, table.getName());
        idField = new Property.LongProperty(columnFactory, "id", "PRIMARY KEY AUTOINCREMENT");
        table.setRowIdProperty(idField);
        positionField = new Property.IntegerProperty(columnFactory, "position");
        nbSkipField = new Property.IntegerProperty(columnFactory, "nbSkip", "DEFAULT 0");
        lastSkipField = new Property.LongProperty(columnFactory, "lastSkip");
        nbDoneField = new Property.IntegerProperty(columnFactory, "nbDone", "DEFAULT 0");
        lastDoneField = new Property.LongProperty(columnFactory, "lastDone");
        nbSnoozeField = new Property.IntegerProperty(columnFactory, "nbSnooze", "DEFAULT 0");
        lastSnoozeField = new Property.LongProperty(columnFactory, "lastSnooze");
        streakField = new Property.IntegerProperty(columnFactory, "streak", "DEFAULT 0");
        createdAtField = new Property.LongProperty(columnFactory, "createdAt");
        updatedAtField = new Property.LongProperty(columnFactory, "updatedAt");
        habitIdField = new Property.StringProperty(columnFactory, "habit_id");
        ritualIdField = new Property.LongProperty(columnFactory, "ritual_id");
        countDownEnabledField = new Property.BooleanProperty(columnFactory, "countDownEnabled");
        countDownValueField = new Property.IntegerProperty(columnFactory, "countDownValue");
        isDeletedField = new Property.BooleanProperty(columnFactory, "isDeleted", "DEFAULT 0");
        validUntilDateField = new Property.LongProperty(columnFactory, "validUntilDate");
        columns[0] = idField;
        columns[1] = positionField;
        columns[2] = nbSkipField;
        columns[3] = lastSkipField;
        columns[4] = nbDoneField;
        columns[5] = lastDoneField;
        columns[6] = nbSnoozeField;
        columns[7] = lastSnoozeField;
        columns[8] = streakField;
        columns[9] = createdAtField;
        columns[10] = updatedAtField;
        columns[11] = habitIdField;
        columns[12] = ritualIdField;
        columns[13] = countDownEnabledField;
        columns[14] = countDownValueField;
        columns[15] = isDeletedField;
        columns[16] = validUntilDateField;
        defaultValues = new UserHabit().newValuesStorage();
        // These five columns declare DEFAULT 0 in SQL. Putting the same values here lets an
        // unsaved model read 0 or false instead of null, matching what the database stores on
        // insert.
        defaultValues.put(nbSkipField.getName(), 0);
        defaultValues.put(nbDoneField.getName(), 0);
        defaultValues.put(nbSnoozeField.getName(), 0);
        defaultValues.put(streakField.getName(), 0);
        defaultValues.put(isDeletedField.getName(), false);
    }

    public final long getId() {
        return super.getRowId();
    }

    @Override
    public final Property.LongProperty getRowIdProperty() {
        return idField;
    }

    @Override
    public final TableModel setRowId(long itemId) {
        super.setRowId(itemId);
        return this;
    }

    public final Integer getPosition() {
        return get(positionField);
    }

    public final DateTime getLastSkip() {
        // Absent and null columns both yield null; otherwise the millis become a DateTime in the
        // default zone. getLastDone, getLastSnooze and getCreatedAt follow the same pattern.
        Long lastSkipTimestamp = containsNonNullValue(lastSkipField) ? get(lastSkipField) : null;
        return lastSkipTimestamp != null ? new DateTime(lastSkipTimestamp) : null;
    }

    public final DateTime getLastDone() {
        Long lastDoneTimestamp = containsNonNullValue(lastDoneField) ? get(lastDoneField) : null;
        return lastDoneTimestamp != null ? new DateTime(lastDoneTimestamp) : null;
    }

    public final DateTime getLastSnooze() {
        Long lastSnoozeTimestamp = containsNonNullValue(lastSnoozeField) ? (Long) get(lastSnoozeField) : null;
        return lastSnoozeTimestamp != null ? new DateTime(lastSnoozeTimestamp) : null;
    }


    public final String getHabitId() {
        return get(habitIdField);
    }

    public final Long getRitualId() {
        return get(ritualIdField);
    }


    public final Integer getCountDownValue() {
        // The own column wins when it is non-null; otherwise the value comes from the attached
        // Habit's countDownValue. Example: a column value of 30 returns 30 without touching the
        // habit, while a null column with a habit value of 45 returns 45. With the column null and
        // no Habit attached, getHabit() returns null and this call throws NullPointerException.
        return containsNonNullValue(countDownValueField) ? get(countDownValueField) : getHabit().get(Habit.countDownValue);
    }

    public final boolean isCountDownEnabled() {
        // Same precedence as getCountDownValue, but the result is a primitive boolean, so a null
        // from the Habit's countDownEnabled also ends in a NullPointerException when unboxed.
        return containsNonNullValue(countDownEnabledField) ? get(countDownEnabledField) : getHabit().get(Habit.countDownEnabled);
    }

    public final DateTime getCreatedAt() {
        Long createdAtTimestamp = containsNonNullValue(createdAtField) ? get(createdAtField) : null;
        return createdAtTimestamp != null ? new DateTime(createdAtTimestamp) : null;
    }

    public final Habit getHabit() {
        // Only a Habit stored under the transitory key "habit" is returned; habit_id is never
        // looked up here.
        return (Habit) (this.hasTransitory("habit") ? (Habit) this.getTransitory("habit") : null);
    }

    public final String getName() {
        // Returns null rather than failing when no Habit is attached.
        return getHabit() == null ? null : getHabit().getName();
    }

    public final Ritual getRitual() {
        // Filled by setRitual or by another caller storing under "ritual"; null otherwise.
        return (Ritual) (this.hasTransitory("ritual") ? (Ritual) this.getTransitory("ritual") : null);
    }

    @Override
    public final AbstractModel clone() {
        return (UserHabit) super.clone();
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    public final void setRitual(Ritual associatedRitual) {
        // The ritual must be non-null, since getId() is called on it. The object is cached for
        // getRitual and its id is written to ritual_id, so the two describe the same ritual.
        this.putTransitory("ritual", associatedRitual);
        Long associatedRitualId = associatedRitual.getId();
        set(ritualIdField, associatedRitualId);
    }

    public final void setCreatedAt(DateTime createdAt) {
        set(createdAtField, createdAt == null ? null : createdAt.getMillis());
    }

    public final void setLastDone(DateTime lastDone) {
        set(lastDoneField, lastDone == null ? null : lastDone.getMillis());
    }

    public final void setUpdatedAt(DateTime updatedAt) {
        set(updatedAtField, updatedAt == null ? null : updatedAt.getMillis());
    }

    /**
     * A null streak writes a null column, which then reads back as null rather than the 0 in
     * defaultValues.
     */
    public final void setStreak(Integer streak) {
        set(streakField, streak);
    }

    @Override
    public final String toString() {
        com.google.common.base.MoreObjects.ToStringHelper describer = com.google.common.base.MoreObjects.toStringHelper(this);
        // getName, getHabit and getRitual read only transitory slots, so printing never reaches
        // the database and shows null for anything not attached.
        describer.addValue(getId());
        describer.add("name", getName());
        describer.add("habit", getHabit());
        describer.add("ritual", getRitual());
        return describer.toString();
    }
}
