package co.sylavik.shared.data;

import org.joda.time.DateTime;

/**
 * <p>
 * A habit as placed in a ritual of the user. Its count-down settings, when set, take precedence over those of the linked {@link Habit}.
 *
 */
public final class UserHabit extends com.yahoo.squidb.data.TableModel {
    /**
     * Seventeen entries, filled in the static block in the same order as the declarations.
     */
    public static final nc0.z_2<?>[] columns = new nc0.z_2[17];
    public static final nc0.e0_2 table = new nc0.e0_2(UserHabit.class, columns, "userhabit", null);
    public static final nc0.z_2.d_2 idField;
    public static final nc0.z_2.c_2 positionField;
    public static final nc0.z_2.c_2 nbSkipField;
    public static final nc0.z_2.d_2 lastSkipField;
    public static final nc0.z_2.c_2 nbDoneField;
    public static final nc0.z_2.d_2 lastDoneField;
    public static final nc0.z_2.c_2 nbSnoozeField;
    public static final nc0.z_2.d_2 lastSnoozeField;
    public static final nc0.z_2.c_2 streakField;
    public static final nc0.z_2.d_2 createdAtField;
    public static final nc0.z_2.d_2 updatedAtField;
    public static final nc0.z_2.g_2 habitIdField;
    public static final nc0.z_2.d_2 ritualIdField;
    public static final nc0.z_2.a_2 countDownEnabledField;
    public static final nc0.z_2.c_2 countDownValueField;
    public static final nc0.z_2.a_2 isDeletedField;
    public static final nc0.z_2.d_2 validUntilDateField;

    public static final com.yahoo.squidb.data.ValuesStorage defaultValues;

    static {
        nc0.f0_2 columnFactory = new nc0.f0_2(UserHabit.class, table.f());
        idField = new nc0.z_2.d_2(columnFactory, "id", "PRIMARY KEY AUTOINCREMENT");
        table.j(idField);
        positionField = new nc0.z_2.c_2(columnFactory, "position");
        nbSkipField = new nc0.z_2.c_2(columnFactory, "nbSkip", "DEFAULT 0");
        lastSkipField = new nc0.z_2.d_2(columnFactory, "lastSkip");
        nbDoneField = new nc0.z_2.c_2(columnFactory, "nbDone", "DEFAULT 0");
        lastDoneField = new nc0.z_2.d_2(columnFactory, "lastDone");
        nbSnoozeField = new nc0.z_2.c_2(columnFactory, "nbSnooze", "DEFAULT 0");
        lastSnoozeField = new nc0.z_2.d_2(columnFactory, "lastSnooze");
        streakField = new nc0.z_2.c_2(columnFactory, "streak", "DEFAULT 0");
        createdAtField = new nc0.z_2.d_2(columnFactory, "createdAt");
        updatedAtField = new nc0.z_2.d_2(columnFactory, "updatedAt");
        habitIdField = new nc0.z_2.g_2(columnFactory, "habit_id");
        ritualIdField = new nc0.z_2.d_2(columnFactory, "ritual_id");
        countDownEnabledField = new nc0.z_2.a_2(columnFactory, "countDownEnabled");
        countDownValueField = new nc0.z_2.c_2(columnFactory, "countDownValue");
        isDeletedField = new nc0.z_2.a_2(columnFactory, "isDeleted", "DEFAULT 0");
        validUntilDateField = new nc0.z_2.d_2(columnFactory, "validUntilDate");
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
        // These mirror the DEFAULT 0 column clauses, so a new unsaved model reads 0 and false for
        // these fields, as an inserted row would.
        defaultValues.put(nbSkipField.f(), 0);
        defaultValues.put(nbDoneField.f(), 0);
        defaultValues.put(nbSnoozeField.f(), 0);
        defaultValues.put(streakField.f(), 0);
        defaultValues.put(isDeletedField.f(), false);
    }

    public final long getId() {
        return super.getRowId();
    }

    @Override
    public final nc0.z_2.d_2 getRowIdProperty() {
        return idField;
    }

    @Override
    public final com.yahoo.squidb.data.TableModel setRowId(long itemId) {
        super.setRowId(itemId);
        return this;
    }

    /**
     * Null when no position was ever set.
     */
    public final Integer getPosition() {
        return get(positionField);
    }

    /**
     * Stored as epoch milliseconds. Null when the column is missing or null.
     */
    public final DateTime getLastSkip() {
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


    /**
     * The user habit's own value wins when non-null. Otherwise the attached Habit's value is used,
     * so a habit must be attached under "habit" or this throws NullPointerException.
     */
    public final Integer getCountDownValue() {
        return containsNonNullValue(countDownValueField) ? get(countDownValueField) : getHabit().get(Habit.countDownValue);
    }

    /**
     * Same precedence as getCountDownValue. The result is unboxed to boolean, so a null from the
     * attached habit also throws NullPointerException.
     */
    public final boolean isCountDownEnabled() {
        return containsNonNullValue(countDownEnabledField) ? get(countDownEnabledField) : getHabit().get(Habit.countDownEnabled);
    }

    public final DateTime getCreatedAt() {
        Long createdAtTimestamp = containsNonNullValue(createdAtField) ? get(createdAtField) : null;
        return createdAtTimestamp != null ? new DateTime(createdAtTimestamp) : null;
    }

    /**
     * Only the transitory "habit" value is returned. It is null unless a caller attached one.
     */
    public final Habit getHabit() {
        return (Habit) (this.hasTransitory("habit") ? (Habit) this.getTransitory("habit") : null);
    }

    /**
     * Returns null instead of throwing when no habit is attached.
     */
    public final String getName() {
        return getHabit() == null ? null : getHabit().getName();
    }

    public final Ritual getRitual() {
        return (Ritual) (this.hasTransitory("ritual") ? (Ritual) this.getTransitory("ritual") : null);
    }

    @Override
    public final com.yahoo.squidb.data.AbstractModel clone() {
        return (UserHabit) super.clone();
    }

    @Override
    public final com.yahoo.squidb.data.ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    /**
     * Caches the ritual as a transitory value and copies its id into ritual_id. The argument must
     * not be null, because getId is called on it.
     */
    public final void setRitual(Ritual associatedRitual) {
        this.putTransitory("ritual", associatedRitual);
        Long associatedRitualId = associatedRitual.getId();
        set(ritualIdField, associatedRitualId);
    }

    /**
     * Stored as epoch milliseconds. Null clears the column.
     */
    public final void setCreatedAt(DateTime createdAt) {
        set(createdAtField, createdAt == null ? null : createdAt.getMillis());
    }

    public final void setLastDone(DateTime lastDone) {
        set(lastDoneField, lastDone == null ? null : lastDone.getMillis());
    }

    public final void setUpdatedAt(DateTime updatedAt) {
        set(updatedAtField, updatedAt == null ? null : updatedAt.getMillis());
    }

    public final void setStreak(Integer streak) {
        set(streakField, streak);
    }

    @Override
    public final String toString() {
        com.google.common.base.MoreObjects.ToStringHelper describer = com.google.common.base.MoreObjects.toStringHelper(this);
        describer.addValue(getId());
        describer.add("name", getName());
        describer.add("habit", getHabit());
        describer.add("ritual", getRitual());
        return describer.toString();
    }
}
