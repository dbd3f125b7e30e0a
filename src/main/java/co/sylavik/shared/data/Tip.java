/*
 * Maps the tip table, each row naming a tip linked to a habit through the habit_id string, and
 * offers it to sync code through Syncable. The static block builds the columns with rowid as the
 * SquiDB row id and a string id as primary key and sync uid. getUpdatedAt converts the
 * epoch-millisecond updatedAt to a DateTime or null, and getAssetList reports no assets. toString
 * reads a Habit from the transitory slot named habit, so the description shows the habit only when
 * a caller has attached one.
 */
package co.sylavik.shared.data;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.TableModelName;
import com.yahoo.squidb.sql.Table;
import app.repository.Syncable;
import util.ObjectDescriber;

public final class Tip extends TableModel implements Syncable {
    public static final Property<?>[] columns;
    public static final Table table;
    public static final Property.LongProperty rowIdProperty;
    public static final Property.StringProperty idProperty;
    public static final Property.LongProperty createdAtProperty;
    public static final Property.LongProperty updatedAtProperty;
    public static final Property.StringProperty nameProperty;
    public static final Property.StringProperty habitIdProperty;
    public static final ValuesStorage defaultValues;

    static {
        Property<?>[] columnArr = new Property[6];
        columns = columnArr;
        Table tableDef = new Table(Tip.class, columnArr, "tip", null);
        table = tableDef;
        TableModelName schema = new TableModelName(Tip.class, tableDef.getName());
        Property.LongProperty rowIdColumn = new Property.LongProperty(schema, "rowid");
        rowIdProperty = rowIdColumn;
        tableDef.setRowIdProperty(rowIdColumn);
        Property.StringProperty keyColumn = new Property.StringProperty(schema, "id", "PRIMARY KEY");
        idProperty = keyColumn;
        createdAtProperty = new Property.LongProperty(schema, "createdAt");
        updatedAtProperty = new Property.LongProperty(schema, "updatedAt");
        nameProperty = new Property.StringProperty(schema, "name");
        // The SQL column is habit_id while the field is habitIdProperty; build queries from the
        // property so the column name stays right.
        habitIdProperty = new Property.StringProperty(schema, "habit_id");

        // Setup column array
        columns[0] = rowIdColumn;
        columns[1] = keyColumn;
        columns[2] = createdAtProperty;
        columns[3] = updatedAtProperty;
        columns[4] = nameProperty;
        columns[5] = habitIdProperty;

        // No defaults are seeded, so every column starts unset on a new Tip.
        defaultValues = new Tip().newValuesStorage();
    }

    public Tip() {
        super();
    }

    @Override
    public final String getUid() {
        return get(idProperty);
    }

    @Override
    public final DateTime getUpdatedAt() {
        Property.LongProperty columnDefinition = updatedAtProperty;
        // Only a present, non-null value reaches get; e.g. 1000 becomes one second after the
        // epoch, while a missing column gives null.
        Long deserializeLongToNull = containsNonNullValue(columnDefinition) ? get(columnDefinition) : null;

        return deserializeLongToNull != null ? new DateTime(deserializeLongToNull) : null;
    }

    @Override
    public final List<String> getAssetList() {
        // Tips carry no files to fetch, so the asset list is an immutable empty list.
        return Collections.emptyList();
    }

    @Override
    public final Property.LongProperty getRowIdProperty() {
        return rowIdProperty;
    }

    @Override
    public final long getRowId() {
        return super.getRowId();
    }

    @Override
    public final TableModel setRowId(long rowId) {
        super.setRowId(rowId);
        return this;
    }

    @Override
    public final AbstractModel clone() {
        return (Tip) super.clone();
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    @Override
    public final String toString() {
        ObjectDescriber.Builder b = ObjectDescriber.of(this);

        b.add(getUid(), "id");
        b.add(get(nameProperty), "name");
        // Transitory values live only on the model, not in columns; a missing habit prints as
        // null, and a value of another type throws ClassCastException.
        b.add(hasTransitory("habit") ? (Habit) getTransitory("habit") : null, "habit");

        return b.toString();
    }
}
