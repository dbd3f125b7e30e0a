/*
 * Maps the stat table, where each row records a key with two long counters, a date string, a
 * StatType, an object id and a parent id. The explicit id column, declared PRIMARY KEY
 * AUTOINCREMENT, serves as the SquiDB row id, so getId and getRowIdProperty both refer to it.
 * value and value2 default to 0 both in SQL and in defaultValues, so a new Stat reads 0 for them
 * before anything is set.
 */
package co.sylavik.shared.data;

import co.sylavik.shared.data.enums.StatType;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.TableModelName;
import com.yahoo.squidb.sql.Table;

public final class Stat extends TableModel {
    public static final Property<?>[] columns;
    public static final Table table;
    public static final Property.LongProperty idProperty;
    public static final Property.StringProperty dateProperty;
    public static final Property.EnumProperty<StatType> statTypeProperty;
    public static final Property.LongProperty objectIdProperty;
    public static final Property.StringProperty keyProperty;
    public static final Property.LongProperty valueProperty;
    public static final Property.LongProperty value2Property;
    public static final Property.LongProperty parentIdProperty;
    public static final ValuesStorage defaultValues;

    static {
        Property<?>[] columnArr = new Property[8];
        columns = columnArr;
        Table tableDef = new Table(Stat.class, columnArr, "stat", null);
        table = tableDef;
        TableModelName schema = new TableModelName(Stat.class, tableDef.getName());
        // With AUTOINCREMENT, SQLite assigns the id on insert and does not reuse the ids of
        // deleted rows.
        Property.LongProperty rowIdColumn = new Property.LongProperty(schema, "id", "PRIMARY KEY AUTOINCREMENT");
        idProperty = rowIdColumn;
        tableDef.setRowIdProperty(rowIdColumn);
        dateProperty = new Property.StringProperty(schema, "date");
        statTypeProperty = new Property.EnumProperty<>(schema, "statType");
        objectIdProperty = new Property.LongProperty(schema, "objectId");
        // key is NOT NULL without a default, so every insert must set it.
        keyProperty = new Property.StringProperty(schema, "key", "NOT NULL");
        valueProperty = new Property.LongProperty(schema, "value", "DEFAULT 0");
        value2Property = new Property.LongProperty(schema, "value2", "DEFAULT 0");
        parentIdProperty = new Property.LongProperty(schema, "parentId");

        // Setup column array
        columns[0] = rowIdColumn;
        columns[1] = dateProperty;
        columns[2] = statTypeProperty;
        columns[3] = objectIdProperty;
        columns[4] = keyProperty;
        columns[5] = valueProperty;
        columns[6] = value2Property;
        columns[7] = parentIdProperty;

        defaultValues = new Stat().newValuesStorage();
        // These 0L entries mirror DEFAULT 0 above, so an unsaved Stat reads value and value2 as 0
        // instead of lacking them.
        defaultValues.put(valueProperty.getName(), 0L);
        defaultValues.put(value2Property.getName(), 0L);
    }

    public Stat() {
    }

    public final long getId() {
        // The id column is the row id, so this reads the same value as getRowId.
        return super.getRowId();
    }

    public final String getDate() {
        return get(dateProperty);
    }

    public final Long getValue() {
        return get(valueProperty);
    }

    public final void setValue(Long value) {
        set(valueProperty, value);
    }

    @Override
    public final Property.LongProperty getRowIdProperty() {
        return idProperty;
    }

    @Override
    public final TableModel setRowId(long rowId) {
        super.setRowId(rowId);
        return this;
    }

    @Override
    public final AbstractModel clone() {
        return (Stat) super.clone();
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }
}
