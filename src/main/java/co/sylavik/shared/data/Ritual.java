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
import sql.ColumnDefinition;
import sql.ColumnDefinition.BooleanColumn;
import sql.ColumnDefinition.ColumnGroup;
import sql.ColumnDefinition.EnumColumn;
import sql.ColumnDefinition.IntegerColumn;
import sql.ColumnDefinition.LongColumn;
import sql.TableAlias;
import sql.TableDefinition;

public final class Ritual extends TableModel {
    public static final ColumnDefinition<?>[] columns;
    public static final TableDefinition table;
    public static final BooleanColumn activateVoiceAlarmProperty;
    public static final IntegerColumn alarmTypeProperty;
    public static final LongColumn createdAtProperty;
    public static final LongColumn idProperty;
    public static final BooleanColumn isDeletedProperty;
    public static final LongColumn lastDoneProperty;
    public static final BooleanColumn ringInSilentModeProperty;
    public static final EnumColumn<RitualType> typeProperty;
    public static final LongColumn updatedAtProperty;
    public static final IntegerColumn nbSkipProperty;
    public static final IntegerColumn nbDoneProperty;
    public static final IntegerColumn nbSnoozeProperty;
    public static final IntegerColumn streakProperty;
    public static final ColumnGroup nameProperty;
    public static final LongColumn lastSkipProperty;
    public static final LongColumn lastSnoozeProperty;
    public static final LongColumn lastStartProperty;
    public static final ColumnGroup alarmFileNameProperty;
    public static final ColumnGroup imageProperty;
    public static final ColumnGroup tagProperty;
    public static final ValuesStorage defaultValues;

    @Override // com.yahoo.squidb.data.TableModel
    public final LongColumn getRowIdProperty() {
        return idProperty;
    }

    @Override // com.yahoo.squidb.data.AbstractModel
    public final AbstractModel clone() {
        return (Ritual) super.clone();
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the row id, so a ritual held in a hash-based collection must
        // not have its id changed while it is there.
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
        // The length must equal the 21 columns assigned below, and the index order is the table's
        // column order.
        ColumnDefinition<?>[] columnDefinitionArr = new ColumnDefinition[21];
        columns = columnDefinitionArr;
        TableDefinition tableDefinition = new TableDefinition(Ritual.class, columnDefinitionArr, "ritual", null);
        table = tableDefinition;
        TableAlias tableAlias = new TableAlias(Ritual.class, tableDefinition.getName());
        LongColumn idColumn = new LongColumn(tableAlias, "id", "PRIMARY KEY AUTOINCREMENT");
        idProperty = idColumn;
        tableDefinition.setRowIdProperty(idColumn);
        LongColumn createdAtColumn = new LongColumn(tableAlias, "createdAt");
        createdAtProperty = createdAtColumn;
        LongColumn updatedAtColumn = new LongColumn(tableAlias, "updatedAt");
        updatedAtProperty = updatedAtColumn;
        IntegerColumn nbSkipColumn = new IntegerColumn(tableAlias, "nbSkip", "DEFAULT 0");
        nbSkipProperty = nbSkipColumn;
        IntegerColumn nbDoneColumn = new IntegerColumn(tableAlias, "nbDone", "DEFAULT 0");
        nbDoneProperty = nbDoneColumn;
        IntegerColumn nbSnoozeColumn = new IntegerColumn(tableAlias, "nbSnooze", "DEFAULT 0");
        nbSnoozeProperty = nbSnoozeColumn;
        IntegerColumn streakColumn = new IntegerColumn(tableAlias, "streak", "DEFAULT 0");
        streakProperty = streakColumn;
        ColumnGroup nameColumn = new ColumnGroup(tableAlias, "name", "DEFAULT ''");
        nameProperty = nameColumn;
        EnumColumn<RitualType> typeColumn = new EnumColumn<>(tableAlias, "type");
        typeProperty = typeColumn;
        LongColumn lastSkipColumn = new LongColumn(tableAlias, "lastSkip");
        lastSkipProperty = lastSkipColumn;
        LongColumn lastDoneColumn = new LongColumn(tableAlias, "lastDone");
        lastDoneProperty = lastDoneColumn;
        LongColumn lastSnoozeColumn = new LongColumn(tableAlias, "lastSnooze");
        lastSnoozeProperty = lastSnoozeColumn;
        LongColumn lastStartColumn = new LongColumn(tableAlias, "lastStart");
        lastStartProperty = lastStartColumn;
        // isFullScreenAlarm has no public property and is reachable only through the columns
        // array. It still gets a FALSE default below.
        BooleanColumn isFullScreenAlarmColumn = new BooleanColumn(tableAlias, "isFullScreenAlarm", "DEFAULT 0");
        // The 2 here and the 2 in defaultValues both mean SIMPLE in getAlarmType, so these two
        // defaults must change together.
        IntegerColumn alarmTypeColumn = new IntegerColumn(tableAlias, "alarmType", "DEFAULT 2");
        alarmTypeProperty = alarmTypeColumn;
        BooleanColumn ringInSilentModeColumn = new BooleanColumn(tableAlias, "ringInSilentMode", "DEFAULT 0");
        ringInSilentModeProperty = ringInSilentModeColumn;
        BooleanColumn isDeletedColumn = new BooleanColumn(tableAlias, "isDeleted", "DEFAULT 0");
        isDeletedProperty = isDeletedColumn;
        BooleanColumn activateVoiceAlarmColumn = new BooleanColumn(tableAlias, "activateVoiceAlarm", "DEFAULT 0");
        activateVoiceAlarmProperty = activateVoiceAlarmColumn;
        ColumnGroup alarmFileNameColumn = new ColumnGroup(tableAlias, "alarmFileName");
        alarmFileNameProperty = alarmFileNameColumn;
        ColumnGroup imageColumn = new ColumnGroup(tableAlias, "image");
        imageProperty = imageColumn;
        ColumnGroup tagColumn = new ColumnGroup(tableAlias, "tag");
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
        ValuesStorage newValuesStorage = new Ritual().newValuesStorage();
        defaultValues = newValuesStorage;
        // In-memory defaults mirror the SQL DEFAULT clauses, so counters start at 0, name at the
        // empty string and the flags at false before the row is saved.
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
        // Unboxing throws if alarmType is null. The default of 2 maps to SIMPLE.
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
            // Only 0, 1 and 2 are accepted, and any other stored value throws here. Writes through
            // setAlarmType must follow the same mapping.
            throw new IllegalArgumentException(sb.toString());
        }
        return reminderType;
    }

    public final void setType(RitualType ritualType) {
        set(typeProperty, ritualType == null ? null : ritualType.name());
    }

    public final RitualType getType() {
        String str = get(typeProperty);
        if (str == null) {
            return null;
        }
        // Stored by enum name. Renaming a RitualType constant makes reading older rows throw
        // IllegalArgumentException.
        return RitualType.valueOf(str);
    }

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
     * Dates are stored as epoch milliseconds, and passing null clears the column.
     */
    public final void setLastDone(DateTime dateTime) {
        set(lastDoneProperty, dateTime == null ? null : Long.valueOf(dateTime.getMillis()));
    }

    public final DateTime getLastDone() {
        Object obj = null;
        // A missing or null column gives null instead of a DateTime.
        Long l = containsNonNullValue(lastDoneProperty) ? get(lastDoneProperty) : null;
        if (l != null) {
            obj = new DateTime(l);
        }
        return (DateTime) obj;
    }

    public final String getAlarmFileName() {
        return get(alarmFileNameProperty);
    }

    public final void setCreatedAt(DateTime dateTime) {
        set(createdAtProperty, dateTime == null ? null : Long.valueOf(dateTime.getMillis()));
    }

    public final DateTime getCreatedAt() {
        Object obj = null;
        Long l = containsNonNullValue(createdAtProperty) ? get(createdAtProperty) : null;
        if (l != null) {
            obj = new DateTime(l);
        }
        return (DateTime) obj;
    }

    public final void setUpdatedAt(DateTime dateTime) {
        set(updatedAtProperty, dateTime == null ? null : Long.valueOf(dateTime.getMillis()));
    }

    /**
     * ReminderTypeConverter must map HALF_SCREEN to 0, FULL_SCREEN to 1 and SIMPLE to 2, or
     * getAlarmType will misread or reject the stored value.
     */
    public final void setAlarmType(ReminderType reminderType) {
        set(alarmTypeProperty, ReminderTypeConverter.toValue(reminderType));
    }
}
