/*
 * Maps the SquiDB table "streak", which has four columns: an auto-increment id primary key, a
 * non-null date long, a streakState enum that defaults to NONE, and a trophyLevel integer that
 * defaults to 0. Static fields initialize in textual order. As a result, columns and table exist
 * before the static block creates the properties and fills columns.
 */
package app.streak;

import co.sylavik.shared.data.enums.StreakState;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.TableModelName;
import com.yahoo.squidb.sql.Table;

public final class StreakRecord extends TableModel {
    public static final Property.LongProperty idProperty;
    public static final Property.LongProperty dateProperty;
    public static final Property.EnumProperty<StreakState> streakStateProperty;

    public static final ValuesStorage defaultValues;
    /**
     * Starts with four empty slots. The static block puts id, date, streakState and trophyLevel in
     * slots 0 to 3.
     */
    public static final Property<?>[] columns = new Property[4];
    public static final Table table = new Table(StreakRecord.class, columns, "streak", null);

    /**
     * Exposes the row id that the base model tracks through idProperty.
     */
    public final long currentRowId() {
        return super.getRowId();
    }

    @Override
    public final AbstractModel clone() {
        return (StreakRecord)super.clone();
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    @Override
    public final Property.LongProperty getRowIdProperty() {
        return idProperty;
    }

    /**
     * Returns this so that calls can be chained after setting the row id.
     */
    @Override
    public final TableModel setRowId(long j) {
        super.setRowId(j);
        return this;
    }

    static {
        TableModelName col_create = new TableModelName(StreakRecord.class, table.getName());
        // The id column is also registered as the table's row id property, which getRowIdProperty
        // returns.
        idProperty = new Property.LongProperty(col_create, "id", "PRIMARY KEY AUTOINCREMENT");
        table.setRowIdProperty(idProperty);
        dateProperty = new Property.LongProperty(col_create, "date", "NOT NULL");
        streakStateProperty = new Property.EnumProperty<StreakState>(col_create, "streakState", "DEFAULT 'NONE'");
        // trophyLevel has no public field and can be reached only through columns[3] or its name.
        Property.IntegerProperty trophyLevelProperty = new Property.IntegerProperty(col_create, "trophyLevel", "DEFAULT 0");
        columns[0] = idProperty;
        columns[1] = dateProperty;
        columns[2] = streakStateProperty;
        columns[3] = trophyLevelProperty;

        // The instance is created only after every property exists. The stored defaults repeat the
        // SQL DEFAULT clauses, NONE and 0.
        defaultValues = new StreakRecord().newValuesStorage();
        defaultValues.put(streakStateProperty.getName(), "NONE");
        defaultValues.put(trophyLevelProperty.getName(), 0);
    }
}
