/*
 * Maps one row of the lorderen table through SquidB for a synced record that refers to habits by
 * id. The static block defines thirteen columns, and only removePreviousGoalHabits gets a default.
 * Getters decode the stored forms: two enum columns hold constant names that valueOf turns back
 * into enums, habitIds holds a comma-separated string that is split into a list, and updatedAt
 * holds epoch milliseconds. The Syncable methods return the uid, the update time and an empty
 * asset list.
 */
package co.sylavik.shared.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.data.enums.LordeRenType;
import util.ObjectDescriber;
import app.repository.Syncable;

public final class LordeRen extends TableModel implements Syncable {

    public static final Property<?>[] properties = new Property<?>[13];

    public static final Table table = new Table(LordeRen.class, properties, "lorderen", null);

    public static final Property.LongProperty rowIdColumn;

    public static final Property.StringProperty uidColumn;

    public static final Property.LongProperty createdAtColumn;

    public static final Property.LongProperty updatedAtColumn;

    public static final Property.StringProperty titleColumn;

    public static final Property.StringProperty descriptionColumn;

    public static final Property.IntegerProperty valueColumn;

    public static final Property.EnumProperty<LordeRenType> typeColumn;

    public static final Property.StringProperty habitIdsColumn;

    public static final Property.EnumProperty<RitualType> ritualTypeColumn;

    public static final Property.StringProperty shareImageUrlColumn;

    public static final Property.IntegerProperty completionRateGoalColumn;

    public static final Property.BooleanProperty removePreviousGoalHabitsColumn;

    public static final ValuesStorage defaultValues;

    static {
        TableModelName tableModelName = new TableModelName(LordeRen.class, table.getName());
        rowIdColumn = new Property.LongProperty(tableModelName, "rowid");
        // the SQLite rowid backs the row, while "id" holds the synced uid
        table.setRowIdProperty(rowIdColumn);
        uidColumn = new Property.StringProperty(tableModelName, "id", "PRIMARY KEY");
        createdAtColumn = new Property.LongProperty(tableModelName, "createdAt");
        updatedAtColumn = new Property.LongProperty(tableModelName, "updatedAt");
        titleColumn = new Property.StringProperty(tableModelName, "title");
        descriptionColumn = new Property.StringProperty(tableModelName, "description");
        // value and completionRateGoal have neither a default nor NOT NULL, so getValue returns a
        // boxed Integer that can be null.
        valueColumn = new Property.IntegerProperty(tableModelName, "value");
        typeColumn = new Property.EnumProperty<>(tableModelName, "type");
        habitIdsColumn = new Property.StringProperty(tableModelName, "habitIds");
        ritualTypeColumn = new Property.EnumProperty<>(tableModelName, "ritualType");
        shareImageUrlColumn = new Property.StringProperty(tableModelName, "shareImageUrl");
        completionRateGoalColumn = new Property.IntegerProperty(tableModelName, "completionRateGoal");
        removePreviousGoalHabitsColumn = new Property.BooleanProperty(tableModelName, "removePreviousGoalHabits", "DEFAULT 0");
        properties[0] = rowIdColumn;
        properties[1] = uidColumn;
        properties[2] = createdAtColumn;
        properties[3] = updatedAtColumn;
        properties[4] = titleColumn;
        properties[5] = descriptionColumn;
        properties[6] = valueColumn;
        properties[7] = typeColumn;
        properties[8] = habitIdsColumn;
        properties[9] = ritualTypeColumn;
        properties[10] = shareImageUrlColumn;
        properties[11] = completionRateGoalColumn;
        properties[12] = removePreviousGoalHabitsColumn;
        defaultValues = new LordeRen().newValuesStorage();
        // This is the only default, matching the column's DEFAULT 0; every other column starts
        // unset on a new model.
        defaultValues.put(removePreviousGoalHabitsColumn.getName(), Boolean.FALSE);
    }

    public String getDescription() {
        return get(descriptionColumn);
    }

    /**
     * @return the list of habit Ids associated with this skill goal.
     */
    public List<String> getHabitIds() {
        String listInString = get(habitIdsColumn);
        // String.split drops trailing empty strings, so "a,b," gives [a, b] and "a" gives [a].
        // Spaces are kept, so in "a, b" the second element is " b" with a leading space.
        // Arrays.asList returns a fixed-size list, so add or remove on the result throws
        // UnsupportedOperationException.
        List<String> list = Arrays.asList(listInString.split(","));
        return list;
    }

    /**
     * @return the ritual type of the associated habit, or {@code null} if none is set
     */
    public RitualType getRitualType() {
        String type = get(ritualTypeColumn);

        if (type == null) {
            return null;
        }

        // Decodes the same way as getType: null stays null. Otherwise the stored name must match a
        // RitualType constant exactly, or valueOf throws IllegalArgumentException.
        return RitualType.valueOf(type);
    }

    @Override
    public AbstractModel clone() {
        return (LordeRen) super.clone();
    }

    public String getTitle() {
        return get(titleColumn);
    }

    /**
     * @return the type of the skill goal
     */
    public LordeRenType getType() {
        String type = get(typeColumn);

        if (type == null) {
            return null;
        }

        // Throws IllegalArgumentException for a stored name not in LordeRenType.
        return LordeRenType.valueOf(type);
    }

    public Integer getValue() {
        return get(valueColumn);
    }

    @Override
    public List<String> getAssetList() {
        // Returns the shared immutable empty list, so no assets are reported for this type and
        // callers cannot add to the result.
        return Collections.emptyList();
    }

    @Override
    public ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    @Override
    public long getRowId() {
        return super.getRowId();
    }

    @Override
    public Property.LongProperty getRowIdProperty() {
        return rowIdColumn;
    }

    @Override
    public String getUid() {
        return get(uidColumn);
    }

    @Override
    public DateTime getUpdatedAt() {
        // Same null handling as the other models: absent or null stays null, and otherwise the
        // stored epoch milliseconds become a DateTime.
        Long updatedAt = containsNonNullValue(updatedAtColumn) ? get(updatedAtColumn) : null;
        return updatedAt == null ? null : new DateTime(updatedAt);
    }

    @Override
    public TableModel setRowId(long rowId) {
        super.setRowId(rowId);
        return this;
    }

    @Override
    public String toString() {
        // Describes only the uid and title, so it reads neither enum column and cannot raise an
        // IllegalArgumentException from valueOf.
        ObjectDescriber.Builder describer = ObjectDescriber.describe(this);
        describer.add(getUid(), "id");
        describer.add(getTitle(), "title");
        return describer.toString();
    }
}
