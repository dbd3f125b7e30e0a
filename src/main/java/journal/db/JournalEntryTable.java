package journal.db;

import android.support.v4.media.session.f_2;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import sql.ColumnDefinition;
import sql.TableDefinition;
import sql.TableModelName;

/**
 * SquiDB model for the "journalentry" table. id, configHashCode, type and date are NOT NULL, while
 * imageUrl, noteTitle, note and jsonAnswers are optional.
 */
public final class JournalEntryTable extends TableModel {
  /**
   * The size must equal the nine slots assigned in the static block. Adding a column means raising
   * this size and adding a slot.
   */
  public static final ColumnDefinition<?>[] columns =
      new ColumnDefinition[9];

  public static final TableDefinition table = new TableDefinition(JournalEntryTable.class, columns, "journalentry", null);

  public static final ColumnDefinition.LongColumn rowIdColumn;

  public static final ColumnDefinition.ColumnGroup idColumn;

  public static final ColumnDefinition.IntColumn configHashCodeColumn;

  public static final ColumnDefinition.ColumnGroup typeColumn;

  public static final ColumnDefinition.LongColumn dateColumn;

  public static final ColumnDefinition.ColumnGroup imageUrlColumn;

  public static final ColumnDefinition.ColumnGroup noteTitleColumn;

  public static final ColumnDefinition.ColumnGroup noteColumn;

  public static final ColumnDefinition.ColumnGroup jsonAnswersColumn;

  public static final ValuesStorage defaultValues;

  static {
    TableModelName modelName = new TableModelName(JournalEntryTable.class, table.getName());
    rowIdColumn = new ColumnDefinition.LongColumn(modelName, "rowid");
    idColumn = f_2.j(table, rowIdColumn, modelName, "id", "NOT NULL PRIMARY KEY");
    configHashCodeColumn = new ColumnDefinition.IntColumn(modelName, "configHashCode", "NOT NULL");
    typeColumn = new ColumnDefinition.ColumnGroup(modelName, "type", "NOT NULL");
    dateColumn = new ColumnDefinition.LongColumn(modelName, "date", "NOT NULL");
    imageUrlColumn = new ColumnDefinition.ColumnGroup(modelName, "imageUrl");
    noteTitleColumn = new ColumnDefinition.ColumnGroup(modelName, "noteTitle");
    noteColumn = new ColumnDefinition.ColumnGroup(modelName, "note");
    jsonAnswersColumn = new ColumnDefinition.ColumnGroup(modelName, "jsonAnswers");
    // Slot order fixes column order, with rowid first and the rest in declaration order.
    columns[0] = rowIdColumn;
    columns[1] = idColumn;
    columns[2] = configHashCodeColumn;
    columns[3] = typeColumn;
    columns[4] = dateColumn;
    columns[5] = imageUrlColumn;
    columns[6] = noteTitleColumn;
    columns[7] = noteColumn;
    columns[8] = jsonAnswersColumn;
    // Created only after all nine slots are set, since it comes from a new instance of this table.
    defaultValues = new JournalEntryTable().newValuesStorage();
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
    return (JournalEntryTable) super.clone();
  }
}
