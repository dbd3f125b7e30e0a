/*
 * Maps the keyvaluestorage table, whose rows hold a text value identified by the pair of name and
 * kvsKey and tagged with a KeyValueType. The static block defines the columns and the composite
 * primary key as a table constraint, with rowid as the SquiDB row id. Getters return the raw key
 * and value, and toString renders key, value and type through ObjectDescriber.
 */
package co.sylavik.shared.data;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.TableModelName;
import com.yahoo.squidb.sql.Table;
import util.ObjectDescriber;

public final class KeyValueStorage extends TableModel {
    public static final Property<?>[] columns;
    public static final Table table;
    public static final Property.LongProperty rowIdProperty;
    public static final Property.StringProperty kvsKeyProperty;
    public static final Property.StringProperty nameProperty;
    public static final Property.EnumProperty<KeyValueType> typeProperty;
    public static final Property.StringProperty valueProperty;
    public static final ValuesStorage defaultValues;

    static {
        Property<?>[] columnArr = new Property[5];
        columns = columnArr;
        // The primary key spans name and kvsKey, so the same kvsKey may appear under different
        // names, but a duplicate pair conflicts on insert.
        Table tableDef = new Table(KeyValueStorage.class, columnArr, "keyvaluestorage", "PRIMARY KEY(name, kvsKey)");
        table = tableDef;
        TableModelName schema = new TableModelName(KeyValueStorage.class, tableDef.getName());
        Property.LongProperty rowIdColumn = new Property.LongProperty(schema, "rowid");
        rowIdProperty = rowIdColumn;
        tableDef.setRowIdProperty(rowIdColumn);
        Property.StringProperty keyColumn = new Property.StringProperty(schema, "kvsKey", "NOT NULL");
        kvsKeyProperty = keyColumn;
        nameProperty = new Property.StringProperty(schema, "name", "NOT NULL");
        // type is NOT NULL and has no default, so an insert must set it; value is the only column
        // here that may be null.
        typeProperty = new Property.EnumProperty<>(schema, "type", "NOT NULL");
        valueProperty = new Property.StringProperty(schema, "value");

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
        ObjectDescriber.Builder b = ObjectDescriber.of(this);
        b.add(getKvsKey(), "kvsKey");
        b.add(getValue(), "value");
        String type = get(typeProperty);
        // The stored text goes through KeyValueType.valueOf and back to name, which yields the
        // same text but throws IllegalArgumentException if it is not a constant name; a null type
        // prints as null.
        b.add(type == null ? null : KeyValueType.valueOf(type).name(), "type");
        return b.toString();
    }
}
