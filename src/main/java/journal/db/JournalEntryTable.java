/*
 * SquiDB table model for the "journalentry" table with nine columns: rowid, a text id that is the
 * primary key, and NOT NULL configHashCode (integer), type (text) and date (long), followed by
 * nullable imageUrl, noteTitle, note and jsonAnswers text columns. The static block builds each
 * property with its constraint, registers rowid on the table, fills the column array in the same
 * order and then creates the default values shared by every instance. The overridden methods
 * return those static values or delegate to TableModel.
 */
package journal.db;


import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public final class JournalEntryTable extends TableModel {
  /**
   * Nine slots, matching the nine properties; slot order is the order the columns are listed in.
   */
  public static final Property<?>[] columns =
      new Property[9];

  public static final Table table = new Table(JournalEntryTable.class, columns, "journalentry", null);

  public static final Property.LongProperty rowIdColumn;

  public static final Property.StringProperty idColumn;

  public static final Property.IntegerProperty configHashCodeColumn;

  public static final Property.StringProperty typeColumn;

  public static final Property.LongProperty dateColumn;

  public static final Property.StringProperty imageUrlColumn;

  public static final Property.StringProperty noteTitleColumn;

  public static final Property.StringProperty noteColumn;

  public static final Property.StringProperty jsonAnswersColumn;

  public static final ValuesStorage defaultValues;

  static {
    TableModelName modelName = new TableModelName(JournalEntryTable.class, table.getName());
    rowIdColumn = new Property.LongProperty(modelName, "rowid");
    // Registered before the other columns are built, so the table knows its rowid property when
    // the defaults are created.
    table.setRowIdProperty(rowIdColumn);
    idColumn = new Property.StringProperty(modelName, "id", "NOT NULL PRIMARY KEY");
    configHashCodeColumn = new Property.IntegerProperty(modelName, "configHashCode", "NOT NULL");
    typeColumn = new Property.StringProperty(modelName, "type", "NOT NULL");
    dateColumn = new Property.LongProperty(modelName, "date", "NOT NULL");
    imageUrlColumn = new Property.StringProperty(modelName, "imageUrl");
    noteTitleColumn = new Property.StringProperty(modelName, "noteTitle");
    noteColumn = new Property.StringProperty(modelName, "note");
    jsonAnswersColumn = new Property.StringProperty(modelName, "jsonAnswers");
    columns[0] = rowIdColumn;
    columns[1] = idColumn;
    columns[2] = configHashCodeColumn;
    columns[3] = typeColumn;
    columns[4] = dateColumn;
    columns[5] = imageUrlColumn;
    columns[6] = noteTitleColumn;
    columns[7] = noteColumn;
    columns[8] = jsonAnswersColumn;
    // Created last, once the column array is full, and returned by getDefaultValues for every
    // instance.
    defaultValues = new JournalEntryTable().newValuesStorage();
  }

  @Override
  public final long getRowId() {
    return super.getRowId();
  }

  @Override
  public final TableModel setRowId(long itemId) {
    // Returns this so setRowId can be chained.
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
    return (JournalEntryTable) super.clone();
  }
}
