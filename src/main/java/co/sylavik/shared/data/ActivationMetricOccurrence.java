package co.sylavik.shared.data;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import org.joda.time.DateTime;

import util.ObjectDescriber;
import sql.ColumnDefinition;
import sql.TableDefinition;
import sql.TableModelName;

/**
 * One row per occurrence date; date is the primary key.
 */
public final class ActivationMetricOccurrence extends TableModel {

  public static final TableDefinition table;

  public static final ColumnDefinition.LongColumn rowIdProperty;

  public static final ColumnDefinition.LongColumn dateProperty;

  public static final ValuesStorage defaultValues;

  static {
    // The size must equal the number of columns assigned below. The array reaches the table before
    // it is filled.
    ColumnDefinition<?>[] properties = new ColumnDefinition<?>[2];
    table = new TableDefinition(ActivationMetricOccurrence.class, properties, "activationmetricoccurrence", null);
    TableModelName tableModelName = new TableModelName(ActivationMetricOccurrence.class, table.getName());
    rowIdProperty = new ColumnDefinition.LongColumn(tableModelName, "rowid");
    table.setRowIdProperty(rowIdProperty);
    // As the primary key, a second row with the same date value collides with the first.
    dateProperty = new ColumnDefinition.LongColumn(tableModelName, "date", "NOT NULL PRIMARY KEY");
    properties[0] = rowIdProperty;
    properties[1] = dateProperty;
    // Created only after all columns exist, so the defaults cover every column.
    defaultValues = new ActivationMetricOccurrence().newValuesStorage();
  }

  @Override
  public AbstractModel clone() {
    return (ActivationMetricOccurrence) super.clone();
  }

  @Override
  public ValuesStorage getDefaultValues() {
    return defaultValues;
  }

  @Override
  public long getRowId() {
    return super.getRowId();
  }

  @Override
  public ColumnDefinition.LongColumn getRowIdProperty() {
    return rowIdProperty;
  }

  @Override
  public TableModel setRowId(long rowId) {
    super.setRowId(rowId);
    return this;
  }

  @Override
  public String toString() {
    ObjectDescriber.Builder builder = ObjectDescriber.describe(this);
    // The date is stored as epoch milliseconds and shown as a Joda DateTime.
    Long date = containsNonNullValue(dateProperty) ? get(dateProperty) : null;
    builder.add(date != null ? new DateTime(date) : null, "date");
    return builder.toString();
  }
}
