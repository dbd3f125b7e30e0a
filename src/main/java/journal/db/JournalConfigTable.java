package journal.db;

import android.support.v4.media.session.f_2;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import sql.ColumnDefinition;
import sql.TableDefinition;
import sql.TableModelName;

/**
 * SquiDB model for the "journalconfig" table, with columns rowid, id (primary key), hashCode and
 * jsonConfig.
 */
public final class JournalConfigTable extends TableModel {
  /**
   * table is built from this array before its slots are filled in the static block below. The
   * array size must match the four slots assigned there.
   */
  public static final ColumnDefinition<?>[] columns =
      new ColumnDefinition[4];

  public static final TableDefinition table = new TableDefinition(JournalConfigTable.class, columns, "journalconfig", null);

  public static final ColumnDefinition.LongColumn rowIdColumn;

  public static final ColumnDefinition.ColumnGroup idColumn;

  public static final ColumnDefinition.IntColumn hashCodeColumn;

  public static final ColumnDefinition.ColumnGroup jsonConfigColumn;

  public static final ValuesStorage defaultValues;

  static {
    TableModelName modelName = new TableModelName(JournalConfigTable.class, table.getName());
    rowIdColumn = new ColumnDefinition.LongColumn(modelName, "rowid");
    idColumn = f_2.j(table, rowIdColumn, modelName, "id", "NOT NULL PRIMARY KEY");
    hashCodeColumn = new ColumnDefinition.IntColumn(modelName, "hashCode", "NOT NULL");
    jsonConfigColumn = new ColumnDefinition.ColumnGroup(modelName, "jsonConfig", "NOT NULL");
    // Slot order fixes column order, with rowid first.
    columns[0] = rowIdColumn;
    columns[1] = idColumn;
    columns[2] = hashCodeColumn;
    columns[3] = jsonConfigColumn;
    // Created only after every column slot is set, since it comes from a new instance of this
    // table.
    defaultValues = new JournalConfigTable().newValuesStorage();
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

  /**
   * The cast keeps the clone typed as this table model.
   */
  @Override
  public final AbstractModel clone() {
    return (JournalConfigTable) super.clone();
  }
}
