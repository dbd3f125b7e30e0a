package co.sylavik.shared.data;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import database.ColumnDefinition;
import database.ModelName;
import database.TableDefinition;
import util.ObjectDescriber;

/**
 * Row model for the "keyvaluestorage" table, where each entry is identified by the pair of name
 * and kvsKey.
 */
public final class KeyValueStorage extends TableModel {
    public static final ColumnDefinition<?>[] columns;
    public static final TableDefinition table;
    public static final ColumnDefinition.LongColumn rowIdProperty;
    public static final ColumnDefinition.StringColumn kvsKeyProperty;
    public static final ColumnDefinition.StringColumn nameProperty;
    public static final ColumnDefinition.EnumColumn<KeyValueType> typeProperty;
    public static final ColumnDefinition.StringColumn valueProperty;
    public static final ValuesStorage defaultValues;

    static {
        ColumnDefinition<?>[] columnArr = new ColumnDefinition[5];
        columns = columnArr;
        // Composite primary key. A second row with the same name and kvsKey pair violates the key,
        // but the same kvsKey may appear under different names.
        TableDefinition tableDef = new TableDefinition(KeyValueStorage.class, columnArr, "keyvaluestorage", "PRIMARY KEY(name, kvsKey)");
        table = tableDef;
        ModelName schema = new ModelName(KeyValueStorage.class, tableDef.getName());
        ColumnDefinition.LongColumn rowIdColumn = new ColumnDefinition.LongColumn(schema, "rowid");
        rowIdProperty = rowIdColumn;
        ColumnDefinition.StringColumn keyColumn = android.support.v4.media.session.f_2.j(tableDef, rowIdColumn, schema, "kvsKey", "NOT NULL");
        kvsKeyProperty = keyColumn;
        nameProperty = new ColumnDefinition.StringColumn(schema, "name", "NOT NULL");
        // Every row must carry a type, because an insert without one fails the NOT NULL
        // constraint.
        typeProperty = new ColumnDefinition.EnumColumn<>(schema, "type", "NOT NULL");
        // value is the only nullable column, so getValue may return null.
        valueProperty = new ColumnDefinition.StringColumn(schema, "value");

        // Setup column array
        columns[0] = rowIdColumn;
        columns[1] = keyColumn;
        columns[2] = nameProperty;
        columns[3] = typeProperty;
        columns[4] = valueProperty;

        defaultValues = new KeyValueStorage().newValuesStorage();
    }

    public KeyValueStorage() {
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    @Override
    public final ColumnDefinition.LongColumn getRowIdProperty() {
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

    public final String getKvsKey() {
        return get(kvsKeyProperty);
    }

    public final String getValue() {
        return get(valueProperty);
    }

    @Override
    public final AbstractModel clone() {
        return (KeyValueStorage) super.clone();
    }

    @Override
    public final String toString() {
        // Lists kvsKey, value and the type name. type is parsed back into a KeyValueType, so a
        // stored name with no matching constant throws IllegalArgumentException.
        ObjectDescriber.Builder b = ObjectDescriber.of(this);
        b.add(getKvsKey(), "kvsKey");
        b.add(getValue(), "value");
        String type = get(typeProperty);
        b.add((type == null ? null : KeyValueType.valueOf(type)).name(), "type");
        return b.toString();
    }
}
