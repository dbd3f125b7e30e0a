/*
 * Describes the editorialstackedbuttons table as a SquiDB model: a string uid primary key, a
 * title, three image strings and a generatedAt long. The static block builds the columns, sets
 * rowid as the row id column, and seeds defaultValues with empty strings that mirror the SQL
 * DEFAULT '' clauses, so an in-memory model and a freshly inserted row agree on empty text for
 * unset title and image columns.
 */
package co.sylavik.shared.data;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.TableModelName;
import com.yahoo.squidb.sql.Table;

public final class EditorialStackedButtons extends TableModel {
    public static final Property<?>[] columns;
    public static final Table table;
    public static final Property.LongProperty rowIdProperty;
    public static final Property.StringProperty uidProperty;
    public static final Property.StringProperty titleProperty;
    public static final Property.StringProperty topImageProperty;
    public static final Property.StringProperty middleImageProperty;
    public static final Property.StringProperty bottomImageProperty;
    public static final Property.LongProperty generatedAtProperty;
    public static final ValuesStorage defaultValues;

    static {
        // Seven slots; index 0 is the row id and index 1 the uid key, matching the assignments
        // below.
        Property<?>[] columnArr = new Property[7];
        columns = columnArr;
        Table tableDef = new Table(EditorialStackedButtons.class, columnArr, "editorialstackedbuttons", null);
        table = tableDef;
        TableModelName schema = new TableModelName(EditorialStackedButtons.class, tableDef.getName());
        Property.LongProperty rowIdColumn = new Property.LongProperty(schema, "rowid");
        rowIdProperty = rowIdColumn;
        tableDef.setRowIdProperty(rowIdColumn);
        Property.StringProperty keyColumn = new Property.StringProperty(schema, "uid", "PRIMARY KEY");
        uidProperty = keyColumn;
        // DEFAULT '' applies only to rows inserted through SQL; the matching Java defaults are
        // added at the end of the static block.
        titleProperty = new Property.StringProperty(schema, "title", "DEFAULT ''");
        topImageProperty = new Property.StringProperty(schema, "topImage", "DEFAULT ''");
        middleImageProperty = new Property.StringProperty(schema, "middleImage", "DEFAULT ''");
        bottomImageProperty = new Property.StringProperty(schema, "bottomImage", "DEFAULT ''");
        // generatedAt has no default, so it stays absent from defaultValues until set.
        generatedAtProperty = new Property.LongProperty(schema, "generatedAt");

        // Setup column array
        columns[0] = rowIdColumn;
        columns[1] = keyColumn;
        columns[2] = titleProperty;
        columns[3] = topImageProperty;
        columns[4] = middleImageProperty;
        columns[5] = bottomImageProperty;
        columns[6] = generatedAtProperty;

        defaultValues = new EditorialStackedButtons().newValuesStorage();
        // Keyed by column name, so renaming a column means keeping these puts in step with the
        // Property names.
        defaultValues.put(titleProperty.getName(), "");
        defaultValues.put(topImageProperty.getName(), "");
        defaultValues.put(middleImageProperty.getName(), "");
        defaultValues.put(bottomImageProperty.getName(), "");
    }

    public EditorialStackedButtons() {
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

    @Override
    public final AbstractModel clone() {
        // The cast checks that the superclass clone returned this type.
        return (EditorialStackedButtons) super.clone();
    }
}
