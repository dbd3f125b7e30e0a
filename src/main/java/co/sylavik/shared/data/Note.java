/*
 * Maps one row of the note table to a SquiDB model: the static block builds five column
 * properties, makes id the row id and captures a default values storage. Getters read typed values
 * out of the model's storage. The linked habit is only a Habit object that some caller has
 * attached under the transitory key "habit"; the habit_id column is never resolved here.
 */
package co.sylavik.shared.data;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

/**
 * Represents a note attached to a habit
 */
public final class Note extends TableModel {
    /**
     * Sized to exactly five. The static block fills each slot, and the Table is handed this same
     * array before it is filled, so a new column needs both a larger size and its own assignment.
     */
    public static final Property<?> [] columns = new Property[5];
    public static final Table table = new Table(Note.class, columns, "note", null);
    public static final Property.LongProperty idField;
    public static final Property.LongProperty createdAtField;
    public static final Property.LongProperty updatedAtField;
    public static final Property.StringProperty habitIdField;
    public static final Property.StringProperty descriptionField;


    public static final ValuesStorage defaultValues;

    static {
        TableModelName columnFactory = new TableModelName(Note.class, table.getName());
        idField = new Property.LongProperty(columnFactory, "id", "PRIMARY KEY AUTOINCREMENT");
        table.setRowIdProperty(idField);
        createdAtField = new Property.LongProperty(columnFactory, "createdAt");
        updatedAtField = new Property.LongProperty(columnFactory, "updatedAt");
        habitIdField = new Property.StringProperty(columnFactory, "habit_id");
        descriptionField = new Property.StringProperty(columnFactory, "description");
        columns[0] = idField;
        columns[1] = createdAtField;
        columns[2] = updatedAtField;
        columns[3] = habitIdField;
        columns[4] = descriptionField;
        // Created last, once every property exists; no column here declares a SQL default, so
        // nothing is put into it.
        defaultValues = new Note().newValuesStorage();
    }

    public final long getId() {
        return super.getRowId();
    }

    @Override
    public final Property.LongProperty getRowIdProperty() {
        return idField;
    }

    @Override
    public final TableModel setRowId(long id) {
        super.setRowId(id);
        return this;
    }

    public final String getDescription() {
        return get(descriptionField);
    }

    public final String getHabitId() {
        return get(habitIdField);
    }

    /**
     * Returns null unless some caller has stored a Habit under the transitory key "habit"; it
     * never queries by habit_id.
     */
    public final Habit getHabit() {
        return (Habit) (this.hasTransitory("habit") ? (Habit) this.getTransitory("habit") : null);
    }

    @Override
    public final AbstractModel clone() {
        return (Note) super.clone();
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    @Override
    public final String toString() {
        com.google.common.base.MoreObjects.ToStringHelper describer = com.google.common.base.MoreObjects.toStringHelper(this);
        describer.addValue(getId());
        describer.add("description", getDescription());
        describer.add("habit", getHabit());
        return describer.toString();
    }
}
