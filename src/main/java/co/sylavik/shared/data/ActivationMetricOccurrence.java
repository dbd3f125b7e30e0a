/*
 * Maps a SQLite table named activationmetricoccurrence through SquiDB, where each row holds one
 * epoch-millisecond date that serves as the primary key, alongside SQLite's rowid. The static
 * block builds the table and its two properties once, in a fixed order, and every instance shares
 * them and the defaults. toString renders the stored date as a Joda DateTime.
 */
package co.sylavik.shared.data;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import org.joda.time.DateTime;

import util.ObjectDescriber;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public final class ActivationMetricOccurrence extends TableModel {

  public static final Table table;

  public static final Property.LongProperty rowIdProperty;

  public static final Property.LongProperty dateProperty;

  public static final ValuesStorage defaultValues;

  static {
    // The array goes to the Table while still empty and is filled below, rowid first and date
    // second.
    Property<?>[] properties = new Property<?>[2];
    table = new Table(ActivationMetricOccurrence.class, properties, "activationmetricoccurrence", null);
    TableModelName tableModelName = new TableModelName(ActivationMetricOccurrence.class, table.getName());
    rowIdProperty = new Property.LongProperty(tableModelName, "rowid");
    table.setRowIdProperty(rowIdProperty);
    // As NOT NULL PRIMARY KEY, each date value can occupy only one row in the table.
    dateProperty = new Property.LongProperty(tableModelName, "date", "NOT NULL PRIMARY KEY");
    properties[0] = rowIdProperty;
    properties[1] = dateProperty;
    // No column defaults are added to this storage.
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
  public Property.LongProperty getRowIdProperty() {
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
    // The date is read only when stored and non-null, so an unset date prints as null instead of
    // being converted.
    Long date = containsNonNullValue(dateProperty) ? get(dateProperty) : null;
    builder.add(date != null ? new DateTime(date) : null, "date");
    return builder.toString();
  }
}
