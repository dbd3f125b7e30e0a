package co.sylavik.shared.data;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import database.ColumnDefinition;
import database.ModelName;
import database.TableDefinition;

/**
 * Row model for the "editorialstackedbuttons" table, keyed by the string uid.
 */
public final class EditorialStackedButtons extends TableModel {
    public static final ColumnDefinition<?>[] columns;
    public static final TableDefinition table;
    public static final ColumnDefinition.LongColumn rowIdProperty;
    public static final ColumnDefinition.StringColumn uidProperty;
    public static final ColumnDefinition.StringColumn titleProperty;
    public static final ColumnDefinition.StringColumn topImageProperty;
    public static final ColumnDefinition.StringColumn middleImageProperty;
    public static final ColumnDefinition.StringColumn bottomImageProperty;
    public static final ColumnDefinition.LongColumn generatedAtProperty;
    public static final ValuesStorage defaultValues;

    static {
        ColumnDefinition<?>[] columnArr = new ColumnDefinition[7];
        columns = columnArr;
        TableDefinition tableDef = new TableDefinition(EditorialStackedButtons.class, columnArr, "editorialstackedbuttons", null);
        table = tableDef;
        ModelName schema = new ModelName(EditorialStackedButtons.class, tableDef.getName());
        ColumnDefinition.LongColumn rowIdColumn = new ColumnDefinition.LongColumn(schema, "rowid");
        rowIdProperty = rowIdColumn;
        ColumnDefinition.StringColumn keyColumn = android.support.v4.media.session.f_2.j(tableDef, rowIdColumn, schema, "uid", "PRIMARY KEY");
        uidProperty = keyColumn;
        // The title and the three image columns default to an empty string in the database. The
        // Java defaults below set the same value, so an unsaved model reads what an inserted row
        // would hold.
        titleProperty = new ColumnDefinition.StringColumn(schema, "title", "DEFAULT ''");
        topImageProperty = new ColumnDefinition.StringColumn(schema, "topImage", "DEFAULT ''");
        middleImageProperty = new ColumnDefinition.StringColumn(schema, "middleImage", "DEFAULT ''");
        bottomImageProperty = new ColumnDefinition.StringColumn(schema, "bottomImage", "DEFAULT ''");
        // generatedAt has no default, so it stays null until it is set.
        generatedAtProperty = new ColumnDefinition.LongColumn(schema, "generatedAt");

        // Setup column array
        columns[0] = rowIdColumn;
        columns[1] = keyColumn;
        columns[2] = titleProperty;
        columns[3] = topImageProperty;
        columns[4] = middleImageProperty;
        columns[5] = bottomImageProperty;
        columns[6] = generatedAtProperty;

        // There is one storage object for every instance, and getDefaultValues returns it
        // directly. Changing it changes the defaults for all instances.
        defaultValues = new EditorialStackedButtons().newValuesStorage();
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

    @Override
    public final AbstractModel clone() {
        return (EditorialStackedButtons) super.clone();
    }
}
