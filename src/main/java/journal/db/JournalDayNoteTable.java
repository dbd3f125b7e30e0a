package journal.db;

import android.support.v4.media.session.f_2;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import sql.ColumnDefinition;
import sql.TableDefinition;
import sql.TableModelName;

/**
 * SquiDB model for the "journaldaynote" table: rowid, id (primary key), a required date, and
 * optional noteTitle and note.
 */
public final class JournalDayNoteTable extends TableModel {

  /**
   * The array size must equal the five slots filled in the static block below.
   */
  public static final ColumnDefinition<?>[] columns =
      new ColumnDefinition[5];

  public static final TableDefinition table =
      new TableDefinition(JournalDayNoteTable.class, columns, "journaldaynote", null);

  public static final ColumnDefinition.LongColumn rowIdColumn;

  public static final ColumnDefinition.ColumnGroup idColumn;

  public static final ColumnDefinition.LongColumn dateColumn;

  public static final ColumnDefinition.ColumnGroup noteColumn;

  public static final ValuesStorage defaultValues;

  static {
    TableModelName modelName = new TableModelName(JournalDayNoteTable.class, table.getName());
    rowIdColumn = new ColumnDefinition.LongColumn(modelName, "rowid");
    idColumn = f_2.j(table, rowIdColumn, modelName, "id", "NOT NULL PRIMARY KEY");
    dateColumn = new ColumnDefinition.LongColumn(modelName, "date", "NOT NULL");
    // noteTitle has no static field of its own. It is reachable only as columns[3].
    ColumnDefinition.ColumnGroup noteTitleColumn = new ColumnDefinition.ColumnGroup(modelName, "noteTitle");
    noteColumn = new ColumnDefinition.ColumnGroup(modelName, "note");
    // Slot order fixes column order, with rowid first.
    columns[0] = rowIdColumn;
    columns[1] = idColumn;
    columns[2] = dateColumn;
    columns[3] = noteTitleColumn;
    columns[4] = noteColumn;
    // Created only after every column slot is set.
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
  public final ColumnDefinition.LongColumn getRowIdProperty() {
    return rowIdColumn;
  }

  @Override
  public final ValuesStorage getDefaultValues() {
    return defaultValues;
  }

  @Override
  public final AbstractModel clone() {
    return (JournalDayNoteTable) super.clone();
  }
}
