/*
 * Maps one row of the "ritual" table to a SquiDB model. The static block builds twenty-one columns
 * and their defaults once per class load, and the accessors translate between stored values and
 * Java types. type is stored as an enum name string, alarmType as an int code decoded here to
 * ReminderType and encoded through ReminderTypeConverter, and times as epoch milliseconds wrapped
 * in Joda DateTime on read. Reminder saves a ritual's id as its link, and hashCode here is built
 * from that same id.
 */
package co.sylavik.shared.data;

import java.util.Arrays;

import org.joda.time.DateTime;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import co.sylavik.shared.data.enums.ReminderType;
import co.sylavik.shared.data.enums.RitualType;
import converter.ReminderTypeConverter;
import util.ObjectDescriber;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Property.BooleanProperty;
import com.yahoo.squidb.sql.Property.StringProperty;
import com.yahoo.squidb.sql.Property.EnumProperty;
import com.yahoo.squidb.sql.Property.IntegerProperty;
import com.yahoo.squidb.sql.Property.LongProperty;
import com.yahoo.squidb.sql.TableModelName;
import com.yahoo.squidb.sql.Table;

public final class Ritual extends TableModel {
    public static final Property<?>[] columns;
    public static final Table table;
    public static final BooleanProperty activateVoiceAlarmProperty;
    public static final IntegerProperty alarmTypeProperty;
    public static final LongProperty createdAtProperty;
    public static final LongProperty idProperty;
    public static final BooleanProperty isDeletedProperty;
    public static final LongProperty lastDoneProperty;
    public static final BooleanProperty ringInSilentModeProperty;
    public static final EnumProperty<RitualType> typeProperty;
    public static final LongProperty updatedAtProperty;
    public static final IntegerProperty nbSkipProperty;
    public static final IntegerProperty nbDoneProperty;
    public static final IntegerProperty nbSnoozeProperty;
    public static final IntegerProperty streakProperty;
    public static final StringProperty nameProperty;
    public static final LongProperty lastSkipProperty;
    public static final LongProperty lastSnoozeProperty;
    public static final LongProperty lastStartProperty;
    public static final StringProperty alarmFileNameProperty;
    public static final StringProperty imageProperty;
    public static final StringProperty tagProperty;
    public static final ValuesStorage defaultValues;

    @Override // com.yahoo.squidb.data.TableModel
    public final LongProperty getRowIdProperty() {
        return idProperty;
    }

    @Override // com.yahoo.squidb.data.AbstractModel
    public final AbstractModel clone() {
        return (Ritual) super.clone();
    }

    @Override
    public final int hashCode() {
        // Depends on the row id alone: Arrays.hashCode over one element is 31 plus the id's Long
        // hash, so id 5 gives 36. Changing the id through setRowId changes the hash, so a ritual
        // should not have its id changed while held in a hash-based collection.
        return Arrays.hashCode(new Object[]{Long.valueOf(getId())});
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

    @Override
    public final String toString() {
        // Only row id, type, name, the raw alarmType int, image and alarm file name appear;
        // counters, times and flags are left out.
        ObjectDescriber.Builder builder = ObjectDescriber.of(this);
        builder.addValue(super.getRowId());
        builder.add(getType(), "type");
        builder.add(getName(), "name");
        builder.add((Integer) get(alarmTypeProperty), "alarmType");
        builder.add(getImage(), "image");
        builder.add(getAlarmFileName(), "alarmFileName");
        return builder.toString();
    }

    static {
        // Twenty-one slots; isFullScreenAlarm is built as a local only, so it is a table column
        // with a default but no static property or accessor here.
        Property<?>[] columnDefinitionArr = new Property[21];
        columns = columnDefinitionArr;
        Table tableDefinition = new Table(Ritual.class, columnDefinitionArr, "ritual", null);
        table = tableDefinition;
        TableModelName tableAlias = new TableModelName(Ritual.class, tableDefinition.getName());
        // The AUTOINCREMENT id is the row id used by getId, setRowId and hashCode.
        LongProperty idColumn = new LongProperty(tableAlias, "id", "PRIMARY KEY AUTOINCREMENT");
        idProperty = idColumn;
        tableDefinition.setRowIdProperty(idColumn);
        LongProperty createdAtColumn = new LongProperty(tableAlias, "createdAt");
        createdAtProperty = createdAtColumn;
        LongProperty updatedAtColumn = new LongProperty(tableAlias, "updatedAt");
        updatedAtProperty = updatedAtColumn;
        IntegerProperty nbSkipColumn = new IntegerProperty(tableAlias, "nbSkip", "DEFAULT 0");
        nbSkipProperty = nbSkipColumn;
        IntegerProperty nbDoneColumn = new IntegerProperty(tableAlias, "nbDone", "DEFAULT 0");
        nbDoneProperty = nbDoneColumn;
        IntegerProperty nbSnoozeColumn = new IntegerProperty(tableAlias, "nbSnooze", "DEFAULT 0");
        nbSnoozeProperty = nbSnoozeColumn;
        IntegerProperty streakColumn = new IntegerProperty(tableAlias, "streak", "DEFAULT 0");
        streakProperty = streakColumn;
        StringProperty nameColumn = new StringProperty(tableAlias, "name", "DEFAULT ''");
        nameProperty = nameColumn;
        EnumProperty<RitualType> typeColumn = new EnumProperty<>(tableAlias, "type");
        typeProperty = typeColumn;
        LongProperty lastSkipColumn = new LongProperty(tableAlias, "lastSkip");
        lastSkipProperty = lastSkipColumn;
        LongProperty lastDoneColumn = new LongProperty(tableAlias, "lastDone");
        lastDoneProperty = lastDoneColumn;
        LongProperty lastSnoozeColumn = new LongProperty(tableAlias, "lastSnooze");
        lastSnoozeProperty = lastSnoozeColumn;
        LongProperty lastStartColumn = new LongProperty(tableAlias, "lastStart");
        lastStartProperty = lastStartColumn;
        BooleanProperty isFullScreenAlarmColumn = new BooleanProperty(tableAlias, "isFullScreenAlarm", "DEFAULT 0");
        // The default of 2 is what getAlarmType decodes as SIMPLE.
        IntegerProperty alarmTypeColumn = new IntegerProperty(tableAlias, "alarmType", "DEFAULT 2");
        alarmTypeProperty = alarmTypeColumn;
        BooleanProperty ringInSilentModeColumn = new BooleanProperty(tableAlias, "ringInSilentMode", "DEFAULT 0");
        ringInSilentModeProperty = ringInSilentModeColumn;
        BooleanProperty isDeletedColumn = new BooleanProperty(tableAlias, "isDeleted", "DEFAULT 0");
        isDeletedProperty = isDeletedColumn;
        BooleanProperty activateVoiceAlarmColumn = new BooleanProperty(tableAlias, "activateVoiceAlarm", "DEFAULT 0");
        activateVoiceAlarmProperty = activateVoiceAlarmColumn;
        StringProperty alarmFileNameColumn = new StringProperty(tableAlias, "alarmFileName");
        alarmFileNameProperty = alarmFileNameColumn;
        StringProperty imageColumn = new StringProperty(tableAlias, "image");
        imageProperty = imageColumn;
        StringProperty tagColumn = new StringProperty(tableAlias, "tag");
        tagProperty = tagColumn;
        columnDefinitionArr[0] = idColumn;
        columnDefinitionArr[1] = createdAtColumn;
        columnDefinitionArr[2] = updatedAtColumn;
        columnDefinitionArr[3] = nbSkipColumn;
        columnDefinitionArr[4] = nbDoneColumn;
        columnDefinitionArr[5] = nbSnoozeColumn;
        columnDefinitionArr[6] = streakColumn;
        columnDefinitionArr[7] = nameColumn;
        columnDefinitionArr[8] = typeColumn;
        columnDefinitionArr[9] = lastSkipColumn;
        columnDefinitionArr[10] = lastDoneColumn;
        columnDefinitionArr[11] = lastSnoozeColumn;
        columnDefinitionArr[12] = lastStartColumn;
        columnDefinitionArr[13] = isFullScreenAlarmColumn;
        columnDefinitionArr[14] = alarmTypeColumn;
        columnDefinitionArr[15] = ringInSilentModeColumn;
        columnDefinitionArr[16] = isDeletedColumn;
        columnDefinitionArr[17] = activateVoiceAlarmColumn;
        columnDefinitionArr[18] = alarmFileNameColumn;
        columnDefinitionArr[19] = imageColumn;
        columnDefinitionArr[20] = tagColumn;
        // Each entry mirrors a SQL DEFAULT so an unsaved model reads like a new row; createdAt,
        // updatedAt, the four last* times, type, alarmFileName, image and tag get none.
        ValuesStorage newValuesStorage = new Ritual().newValuesStorage();
        defaultValues = newValuesStorage;
        newValuesStorage.put(nbSkipProperty.getName(), 0);
        ValuesStorage nbDoneDefaults = defaultValues;
        nbDoneDefaults.put(nbDoneProperty.getName(), 0);
        ValuesStorage nbSnoozeDefaults = defaultValues;
        nbSnoozeDefaults.put(nbSnoozeProperty.getName(), 0);
        ValuesStorage streakDefaults = defaultValues;
        streakDefaults.put(streakProperty.getName(), 0);
        ValuesStorage nameDefaults = defaultValues;
        nameDefaults.put(nameProperty.getName(), "");
        ValuesStorage isFullScreenAlarmDefaults = defaultValues;
        isFullScreenAlarmDefaults.put(isFullScreenAlarmColumn.getName(), Boolean.FALSE);
        ValuesStorage alarmTypeDefaults = defaultValues;
        alarmTypeDefaults.put(alarmTypeProperty.getName(), 2);
        ValuesStorage ringInSilentModeDefaults = defaultValues;
        ringInSilentModeDefaults.put(ringInSilentModeProperty.getName(), Boolean.FALSE);
        ValuesStorage isDeletedDefaults = defaultValues;
        isDeletedDefaults.put(isDeletedProperty.getName(), Boolean.FALSE);
        ValuesStorage activateVoiceAlarmDefaults = defaultValues;
        activateVoiceAlarmDefaults.put(activateVoiceAlarmProperty.getName(), Boolean.FALSE);
    }

    public final ReminderType getAlarmType() {
        ReminderType reminderType;
        // Decodes the stored int: 0 is HALF_SCREEN, 1 is FULL_SCREEN and 2 is SIMPLE. Any other
        // value throws IllegalArgumentException with the number in its message, for example 3
        // gives "wrong number to convert 3". A null column throws NullPointerException on
        // unboxing, though the default of 2 covers new models.
        int intValue = get(alarmTypeProperty).intValue();
        if (intValue == 0) {
            reminderType = ReminderType.HALF_SCREEN;
        } else if (intValue == 1) {
            reminderType = ReminderType.FULL_SCREEN;
        } else if (intValue == 2) {
            reminderType = ReminderType.SIMPLE;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("wrong number to convert ");
            sb.append(intValue);
            throw new IllegalArgumentException(sb.toString());
        }
        return reminderType;
    }

    public final void setType(RitualType ritualType) {
        set(typeProperty, ritualType == null ? null : ritualType.name());
    }

    public final RitualType getType() {
        // A null column gives null; a stored name RitualType does not have makes valueOf throw
        // IllegalArgumentException.
        String str = get(typeProperty);
        if (str == null) {
            return null;
        }
        return RitualType.valueOf(str);
    }

    /** A built-in ritual (morning, afternoon, evening, hidden), as opposed to a CUSTOM one. */
    public final boolean isSystem() {
        // A null type also counts as system, since only CUSTOM makes this false.
        return getType() != RitualType.CUSTOM;
    }

    /**
     * Passing null stores null rather than restoring the default of 0.
     */
    public final void setStreak(Integer streak) {
        set(streakProperty, streak);
    }

    public final String getName() {
        return get(nameProperty);
    }

    public final String getImage() {
        return get(imageProperty);
    }

    /**
     * Stored as epoch milliseconds; null clears the column.
     */
    public final void setLastDone(DateTime dateTime) {
        set(lastDoneProperty, dateTime == null ? null : Long.valueOf(dateTime.getMillis()));
    }

    public final DateTime getLastDone() {
        Object obj = null;
        // containsNonNullValue guards the read, so an unset or null lastDone gives null instead of
        // throwing.
        Long l = containsNonNullValue(lastDoneProperty) ? get(lastDoneProperty) : null;
        if (l != null) {
            obj = new DateTime(l);
        }
        return (DateTime) obj;
    }

    public final String getAlarmFileName() {
        return get(alarmFileNameProperty);
    }

    /**
     * Stored as epoch milliseconds; null clears the column.
     */
    public final void setCreatedAt(DateTime dateTime) {
        set(createdAtProperty, dateTime == null ? null : Long.valueOf(dateTime.getMillis()));
    }

    public final DateTime getCreatedAt() {
        Object obj = null;
        // Same null-safe millisecond read as getLastDone.
        Long l = containsNonNullValue(createdAtProperty) ? get(createdAtProperty) : null;
        if (l != null) {
            obj = new DateTime(l);
        }
        return (DateTime) obj;
    }

    /**
     * Stored as epoch milliseconds; null clears the column.
     */
    public final void setUpdatedAt(DateTime dateTime) {
        set(updatedAtProperty, dateTime == null ? null : Long.valueOf(dateTime.getMillis()));
    }

    /**
     * The int the converter writes must be 0, 1 or 2 for getAlarmType to read it back; any other
     * value makes later reads throw.
     */
    public final void setAlarmType(ReminderType reminderType) {
        set(alarmTypeProperty, ReminderTypeConverter.toValue(reminderType));
    }
}
