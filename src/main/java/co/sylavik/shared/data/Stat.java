package co.sylavik.shared.data;

import co.sylavik.shared.data.enums.StatType;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import database.ColumnDefinition;
import database.ModelName;
import database.TableDefinition;

/**
 * Row model for the "stat" table. Unlike the other models here, its id column is itself the row
 * id.
 */
public final class Stat extends TableModel {
    public static final ColumnDefinition<?>[] columns;
    public static final TableDefinition table;
    public static final ColumnDefinition.LongColumn idProperty;
    public static final ColumnDefinition.StringColumn dateProperty;
    public static final ColumnDefinition.EnumColumn<StatType> statTypeProperty;
    public static final ColumnDefinition.LongColumn objectIdProperty;
    public static final ColumnDefinition.StringColumn keyProperty;
    public static final ColumnDefinition.LongColumn valueProperty;
    public static final ColumnDefinition.LongColumn value2Property;
    public static final ColumnDefinition.LongColumn parentIdProperty;
    public static final ValuesStorage defaultValues;

    static {
        ColumnDefinition<?>[] columnArr = new ColumnDefinition[8];
        columns = columnArr;
        TableDefinition tableDef = new TableDefinition(Stat.class, columnArr, "stat", null);
        table = tableDef;
        ModelName schema = new ModelName(Stat.class, tableDef.getName());
        // AUTOINCREMENT means SQLite never reuses an id, even after the highest row has been
        // deleted.
        ColumnDefinition.LongColumn rowIdColumn = new ColumnDefinition.LongColumn(schema, "id", "PRIMARY KEY AUTOINCREMENT");
        idProperty = rowIdColumn;
        // Registers id as the row id, so getRowId, setRowId and getId all read and write this one
        // column.
        tableDef.setRowIdColumn(rowIdColumn);
        dateProperty = new ColumnDefinition.StringColumn(schema, "date");
        statTypeProperty = new ColumnDefinition.EnumColumn<>(schema, "statType");
        objectIdProperty = new ColumnDefinition.LongColumn(schema, "objectId");
        keyProperty = new ColumnDefinition.StringColumn(schema, "key", "NOT NULL");
        // Both value columns default to 0 in the database, so an inserted row that never set them
        // reads 0, not null.
        valueProperty = new ColumnDefinition.LongColumn(schema, "value", "DEFAULT 0");
        value2Property = new ColumnDefinition.LongColumn(schema, "value2", "DEFAULT 0");
        parentIdProperty = new ColumnDefinition.LongColumn(schema, "parentId");

        // Setup column array
        columns[0] = rowIdColumn;
        columns[1] = dateProperty;
        columns[2] = statTypeProperty;
        columns[3] = objectIdProperty;
        columns[4] = keyProperty;
        columns[5] = valueProperty;
        columns[6] = value2Property;
        columns[7] = parentIdProperty;

        // Shared by every instance through getDefaultValues.
        defaultValues = new Stat().newValuesStorage();
        defaultValues.put(valueProperty.getName(), 0L);
        defaultValues.put(value2Property.getName(), 0L);
    }

    public Stat() {
    }

    public final long getId() {
        return super.getRowId();
    }

    public final String getDate() {
        return get(dateProperty);
    }

    /**
     * setValue accepts null, so this can return null even though the column defaults to 0.
     */
    public final Long getValue() {
        return get(valueProperty);
    }

    public final void setValue(Long value) {
        set(valueProperty, value);
    }

    @Override
    public final ColumnDefinition.LongColumn getRowIdProperty() {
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
