/*
 * SquiDB table model for the "journalconfig" table, with a rowid, a text id that is the primary
 * key, an integer hashCode and a text jsonConfig, the last three NOT NULL. The static block builds
 * the column properties, registers rowid on the table, fills the column array in column order and
 * then creates the shared default values. Instance methods only return those static values or
 * delegate to TableModel.
 */
package journal.db;


import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public final class JournalConfigTable extends TableModel {
  /**
   * Allocated with four slots before the table so it can be passed to the Table constructor; the
   * static block fills it, and the slot order is the column order.
   */
  public static final Property<?>[] columns =
      new Property[4];

  public static final Table table = new Table(JournalConfigTable.class, columns, "journalconfig", null);

  public static final Property.LongProperty rowIdColumn;

  public static final Property.StringProperty idColumn;

  public static final Property.IntegerProperty hashCodeColumn;

  public static final Property.StringProperty jsonConfigColumn;

  public static final ValuesStorage defaultValues;

  static {
    TableModelName modelName = new TableModelName(JournalConfigTable.class, table.getName());
    rowIdColumn = new Property.LongProperty(modelName, "rowid");
    table.setRowIdProperty(rowIdColumn);
    idColumn = new Property.StringProperty(modelName, "id", "NOT NULL PRIMARY KEY");
    hashCodeColumn = new Property.IntegerProperty(modelName, "hashCode", "NOT NULL");
    jsonConfigColumn = new Property.StringProperty(modelName, "jsonConfig", "NOT NULL");
    columns[0] = rowIdColumn;
    columns[1] = idColumn;
    columns[2] = hashCodeColumn;
    columns[3] = jsonConfigColumn;
    // Created last, after every column exists; getDefaultValues hands this one storage to every
    // instance.
    defaultValues = new JournalConfigTable().newValuesStorage();
  }

  @Override
  public final long getRowId() {
    return super.getRowId();
  }

  @Override
  public final TableModel setRowId(long itemId) {
    // Returns this so calls can be chained on the model.
    super.setRowId(itemId);
    return this;
  }

  @Override
  public final Property.LongProperty getRowIdProperty() {
    return rowIdColumn;
  }

  @Override
  public final ValuesStorage getDefaultValues() {
    return defaultValues;
  }

  @Override
  public final AbstractModel clone() {
    return (JournalConfigTable) super.clone();
  }
}
