/*
 * SquiDB table model for the "journaldaynote" table: a rowid, a text id that is the primary key, a
 * NOT NULL long date, and nullable noteTitle and note text columns. The static block creates the
 * properties, registers rowid on the table, fills the column array in column order and builds one
 * default-values storage that every instance returns.
 */
package journal.db;


import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public final class JournalDayNoteTable extends TableModel {

  /**
   * Five slots, filled in the static block; the table is given this array at construction.
   */
  public static final Property<?>[] columns =
      new Property[5];

  public static final Table table =
      new Table(JournalDayNoteTable.class, columns, "journaldaynote", null);

  public static final Property.LongProperty rowIdColumn;

  public static final Property.StringProperty idColumn;

  public static final Property.LongProperty dateColumn;

  public static final Property.StringProperty noteColumn;

  public static final ValuesStorage defaultValues;

  static {
    TableModelName modelName = new TableModelName(JournalDayNoteTable.class, table.getName());
    rowIdColumn = new Property.LongProperty(modelName, "rowid");
    table.setRowIdProperty(rowIdColumn);
    idColumn = new Property.StringProperty(modelName, "id", "NOT NULL PRIMARY KEY");
    dateColumn = new Property.LongProperty(modelName, "date", "NOT NULL");
    // Kept only in a local, so this column is reachable as columns[3] but has no static field of
    // its own.
    Property.StringProperty noteTitleColumn = new Property.StringProperty(modelName, "noteTitle");
    noteColumn = new Property.StringProperty(modelName, "note");
    columns[0] = rowIdColumn;
    columns[1] = idColumn;
    columns[2] = dateColumn;
    columns[3] = noteTitleColumn;
    columns[4] = noteColumn;
    // Built after the columns are in place and shared by every instance through getDefaultValues.
    defaultValues = new JournalDayNoteTable().newValuesStorage();
  }

  @Override
  public final long getRowId() {
    return super.getRowId();
  }

  @Override
  public final TableModel setRowId(long itemId) {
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

  /**
   * Casts the TableModel copy back to this class, so the clone keeps the concrete type.
   */
  @Override
  public final AbstractModel clone() {
    return (JournalDayNoteTable) super.clone();
  }
}
