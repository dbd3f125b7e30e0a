/*
 * Maps one row of the "reminder" table to a SquiDB model. The static block builds the table, its
 * fifteen column properties and the in-memory defaults once per class load, and the instance
 * methods read and write those columns through the inherited get and set. A reminder is set up
 * either as a time of day with a repeats value (setTimeOfDay, which resets year, month, day and
 * second to -1) or as a dated schedule (setSchedule, which forces repeats to 0). The linked Ritual
 * object is held only as a transitory value, while its id is saved in ritual_id.
 */
package co.sylavik.shared.data;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import co.sylavik.shared.data.enums.AlarmType;
import util.ObjectDescriber;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Property.BooleanProperty;
import com.yahoo.squidb.sql.Property.StringProperty;
import com.yahoo.squidb.sql.Property.EnumProperty;
import com.yahoo.squidb.sql.Property.IntegerProperty;
import com.yahoo.squidb.sql.Property.LongProperty;
import com.yahoo.squidb.sql.TableModelName;
import com.yahoo.squidb.sql.Table;
import text.StringUtils;

public final class Reminder extends TableModel {
    public static final Property<?>[] columns;
    public static final Table table;
    public static final LongProperty idProperty;
    public static final EnumProperty<AlarmType> typeProperty;
    public static final BooleanProperty isEnabledProperty;
    public static final IntegerProperty repeatsProperty;
    public static final IntegerProperty yearProperty;
    public static final IntegerProperty monthProperty;
    public static final IntegerProperty dayProperty;
    public static final IntegerProperty hourProperty;
    public static final IntegerProperty minuteProperty;
    public static final IntegerProperty secondProperty;
    public static final LongProperty ritualIdProperty;
    public static final LongProperty userhabitIdProperty;
    public static final StringProperty skillLevelIdProperty;
    public static final LongProperty reminderIdProperty;
    public static final BooleanProperty isDisabledByConfigProperty;
    /**
     * Returned by getDefaultValues and filled at the end of the static block to match the SQL
     * DEFAULT clauses, so an unsaved model reads the same values a new row would. type and the
     * four link columns get no entry, which is why toString checks containsNonNullValue before
     * reading them.
     */
    public static final ValuesStorage defaultValues;

    @Override // com.yahoo.squidb.data.TableModel
    public final LongProperty getRowIdProperty() {
        return idProperty;
    }

    @Override // com.yahoo.squidb.data.AbstractModel
    public final AbstractModel clone() {
        return (Reminder) super.clone();
    }

    @Override // com.yahoo.squidb.data.AbstractModel
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    public final long getId() {
        return super.getRowId();
    }

    @Override // com.yahoo.squidb.data.TableModel
    public final TableModel setRowId(long rowId) {
        super.setRowId(rowId);
        return this;
    }

    static {
        // One slot per column; adding a column means growing this count, or the fill below throws
        // ArrayIndexOutOfBoundsException.
        Property<?>[] columnDefinitionArr = new Property[15];
        columns = columnDefinitionArr;
        Table tableDefinition = new Table(Reminder.class, columnDefinitionArr, "reminder", null);
        table = tableDefinition;
        TableModelName tableAlias = new TableModelName(Reminder.class, tableDefinition.getName());
        // The AUTOINCREMENT id is made the SquiDB row id, so getId and setRowId act on this
        // column.
        LongProperty idColumn = new LongProperty(tableAlias, "id", "PRIMARY KEY AUTOINCREMENT");
        idProperty = idColumn;
        tableDefinition.setRowIdProperty(idColumn);
        EnumProperty<AlarmType> typeColumn = new EnumProperty<>(tableAlias, "type");
        typeProperty = typeColumn;
        BooleanProperty isEnabledColumn = new BooleanProperty(tableAlias, "isEnabled", "DEFAULT 1");
        isEnabledProperty = isEnabledColumn;
        IntegerProperty repeatsColumn = new IntegerProperty(tableAlias, "repeats", "DEFAULT 0");
        repeatsProperty = repeatsColumn;
        // -1 in the date and time columns marks a part the schedule does not use; setTimeOfDay
        // writes it to year, month, day and second, and setSchedule writes it to second.
        IntegerProperty yearColumn = new IntegerProperty(tableAlias, "year", "DEFAULT -1");
        yearProperty = yearColumn;
        IntegerProperty monthColumn = new IntegerProperty(tableAlias, "month", "DEFAULT -1");
        monthProperty = monthColumn;
        IntegerProperty dayColumn = new IntegerProperty(tableAlias, "day", "DEFAULT -1");
        dayProperty = dayColumn;
        IntegerProperty hourColumn = new IntegerProperty(tableAlias, "hour", "DEFAULT -1");
        hourProperty = hourColumn;
        IntegerProperty minuteColumn = new IntegerProperty(tableAlias, "minute", "DEFAULT -1");
        minuteProperty = minuteColumn;
        IntegerProperty secondColumn = new IntegerProperty(tableAlias, "second", "DEFAULT -1");
        secondProperty = secondColumn;
        LongProperty ritualIdColumn = new LongProperty(tableAlias, "ritual_id");
        ritualIdProperty = ritualIdColumn;
        LongProperty userhabitIdColumn = new LongProperty(tableAlias, "userhabit_id");
        userhabitIdProperty = userhabitIdColumn;
        StringProperty skillLevelIdColumn = new StringProperty(tableAlias, "skilllevel_id");
        skillLevelIdProperty = skillLevelIdColumn;
        LongProperty reminderIdColumn = new LongProperty(tableAlias, "reminder_id");
        reminderIdProperty = reminderIdColumn;
        BooleanProperty isDisabledByConfigColumn = new BooleanProperty(tableAlias, "isDisabledByConfig", "DEFAULT 0");
        isDisabledByConfigProperty = isDisabledByConfigColumn;
        columnDefinitionArr[0] = idColumn;
        columnDefinitionArr[1] = typeColumn;
        columnDefinitionArr[2] = isEnabledColumn;
        columnDefinitionArr[3] = repeatsColumn;
        columnDefinitionArr[4] = yearColumn;
        columnDefinitionArr[5] = monthColumn;
        columnDefinitionArr[6] = dayColumn;
        columnDefinitionArr[7] = hourColumn;
        columnDefinitionArr[8] = minuteColumn;
        columnDefinitionArr[9] = secondColumn;
        columnDefinitionArr[10] = ritualIdColumn;
        columnDefinitionArr[11] = userhabitIdColumn;
        columnDefinitionArr[12] = skillLevelIdColumn;
        columnDefinitionArr[13] = reminderIdColumn;
        columnDefinitionArr[14] = isDisabledByConfigColumn;
        // A temporary instance is built only to get a new ValuesStorage; the puts below read
        // property names, so this must run after every property field is assigned.
        ValuesStorage newValuesStorage = new Reminder().newValuesStorage();
        defaultValues = newValuesStorage;
        newValuesStorage.put(isEnabledProperty.getName(), Boolean.TRUE);
        ValuesStorage repeatsDefaults = defaultValues;
        repeatsDefaults.put(repeatsProperty.getName(), 0);
        ValuesStorage yearDefaults = defaultValues;
        yearDefaults.put(yearProperty.getName(), -1);
        ValuesStorage monthDefaults = defaultValues;
        monthDefaults.put(monthProperty.getName(), -1);
        ValuesStorage dayDefaults = defaultValues;
        dayDefaults.put(dayProperty.getName(), -1);
        ValuesStorage hourDefaults = defaultValues;
        hourDefaults.put(hourProperty.getName(), -1);
        ValuesStorage minuteDefaults = defaultValues;
        minuteDefaults.put(minuteProperty.getName(), -1);
        ValuesStorage secondDefaults = defaultValues;
        secondDefaults.put(secondProperty.getName(), -1);
        defaultValues.put(isDisabledByConfigProperty.getName(), Boolean.FALSE);
    }

    /**
     * Returns only a Ritual handed to setRitual on this same object; nothing here loads the ritual
     * from ritual_id, so a model read from the database gives null even when that id is set.
     */
    public final Ritual getRitual() {
        if (hasTransitory("ritual")) {
            return (Ritual) getTransitory("ritual");
        }
        return null;
    }

    /**
     * The object goes into the in-memory transitory slot and its id into the saved ritual_id
     * column; ritual must not be null, since getId is called on it.
     */
    public final void setRitual(Ritual ritual) {
        putTransitory("ritual", ritual);
        set(ritualIdProperty, ritual.getId());
    }

    public final Long getRitualId() {
        return get(ritualIdProperty);
    }

    /**
     * The enum is stored by name: a null column gives null, while a name AlarmType does not know
     * makes valueOf throw IllegalArgumentException.
     */
    public final AlarmType getType() {
        String str = get(typeProperty);
        if (str == null) {
            return null;
        }
        return AlarmType.valueOf(str);
    }

    public final void setType(AlarmType alarmType) {
        set(typeProperty, alarmType == null ? null : alarmType.name());
    }

    public final boolean isRepeating() {
        // Any non-zero repeats counts as repeating. repeats defaults to 0, but a null written with
        // set would throw NullPointerException on unboxing.
        return getRepeats().intValue() != 0;
    }

    public final void setEnabled(Boolean enabled) {
        set(isEnabledProperty, enabled);
    }

    public final Boolean getEnabled() {
        return get(isEnabledProperty);
    }

    public final Integer getRepeats() {
        return get(repeatsProperty);
    }

    /**
     * Hour, minute and repeats are stored without range checks; resetting the date parts to -1
     * drops any date left by an earlier setSchedule.
     */
    public final void setTimeOfDay(int hour, int minute, int repeats) {
        set(repeatsProperty, Integer.valueOf(repeats));
        set(hourProperty, Integer.valueOf(hour));
        set(minuteProperty, Integer.valueOf(minute));
        set(yearProperty, -1);
        set(monthProperty, -1);
        set(dayProperty, -1);
        set(secondProperty, -1);
    }

    public final Integer getHour() {
        return get(hourProperty);
    }

    public final Integer getMinute() {
        return get(minuteProperty);
    }

    // Orders by minutes since midnight; a null reminder counts as greater.
    public final int compareTimeOfDay(Reminder reminder) {
        if (reminder == null) {
            return -1;
        }
        // Compares minutes since midnight: 7:30 gives 450 and 9:05 gives 545, so the result is
        // negative. hour and minute must be non-null on both sides; unset -1 values give -61 and
        // sort before midnight.
        return Integer.compare((getHour().intValue() * 60) + getMinute().intValue(), (reminder.getHour().intValue() * 60) + reminder.getMinute().intValue());
    }

    /**
     * repeats is set to 0 so isRepeating returns false; the five date and time parts are stored as
     * given, without range checks.
     */
    public final void setSchedule(int year, int month, int day, int hour, int minute) {
        set(repeatsProperty, 0);
        set(yearProperty, Integer.valueOf(year));
        set(monthProperty, Integer.valueOf(month));
        set(dayProperty, Integer.valueOf(day));
        set(hourProperty, Integer.valueOf(hour));
        set(minuteProperty, Integer.valueOf(minute));
        set(secondProperty, -1);
    }

    @Override
    public final String toString() {
        // Row id first, then type, enabled flag and all six date and time parts; month and minute
        // share the label "m" and differ only by position.
        ObjectDescriber.Builder builder = ObjectDescriber.of(this);
        builder.addValue(super.getRowId());
        builder.add(getType(), "type");
        builder.add(getEnabled(), "enabled");
        builder.add((Integer) get(yearProperty), "y");
        builder.add((Integer) get(monthProperty), "m");
        builder.add((Integer) get(dayProperty), "d");
        builder.add(getHour(), "h");
        builder.add(getMinute(), "m");
        builder.add((Integer) get(secondProperty), "s");
        // At most one link is added, in this priority: a ritual id other than -1, else a non-empty
        // skill level id, else a reminder id other than -1. With ritual_id 12, no skill level or
        // reminder id is shown even when set.
        if (containsNonNullValue(ritualIdProperty) && getRitualId().longValue() != -1) {
            builder.add(getRitualId(), "ritualId");
        } else if (!containsNonNullValue(skillLevelIdProperty) || StringUtils.isEmpty((String) get(skillLevelIdProperty))) {
            if (containsNonNullValue(reminderIdProperty) && get(reminderIdProperty).longValue() != -1) {
                builder.add(get(reminderIdProperty), "reminderId");
            }
        } else {
            builder.add((String) get(skillLevelIdProperty), "skillLevelId");
        }
        return builder.toString();
    }
}
