/*
 * Maps one row of the SQLite table "manuallivechallenge" through SquiDB: a rowid, a string primary
 * key and ten data columns for timing, host and company details. Static initializers run top to
 * bottom, so columns is filled only after every property exists, and defaultValues is built last.
 * The class also meets Syncable by exposing the uid, the update time and an empty asset list.
 */
package challenge.manual;


import app.repository.Syncable;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import java.util.Collections;
import java.util.List;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Property.StringProperty;
import com.yahoo.squidb.sql.Property.IntegerProperty;
import com.yahoo.squidb.sql.Property.LongProperty;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

import org.joda.time.DateTime;

public final class ManualSolneZo extends TableModel implements Syncable {
  
  // SquiDB column definitions
  public static final Property<?>[] columns = new Property[12];

  /**
   * The Table receives the columns array while its slots are still empty; the static block below
   * fills that same array object.
   */
  public static final Table table = new Table(ManualSolneZo.class, columns, "manuallivechallenge", null);//$NON-NLS-1$
  
  public static final TableModelName tableReference = new TableModelName(ManualSolneZo.class, table.getName());
  
  public static final LongProperty rowIdProperty = new LongProperty(tableReference, "rowid");//$NON-NLS-1$
  
  static { table.setRowIdProperty(rowIdProperty); }
  /**
   * The uid is stored in column "feedId", which is declared PRIMARY KEY, and getUid reads it.
   */
  public static final StringProperty uidProperty = new StringProperty(tableReference, "feedId", "PRIMARY KEY");//$NON-NLS-1$

  public static final LongProperty createdAtProperty = new LongProperty(tableReference, "createdAt");//$NON-NLS-1$

  public static final LongProperty updatedAtProperty = new LongProperty(tableReference, "updatedAt");//$NON-NLS-1$

  public static final StringProperty challengeIdProperty = new StringProperty(tableReference, "challengeId");//$NON-NLS-1$

  public static final LongProperty startDateProperty = new LongProperty(tableReference, "startDate");//$NON-NLS-1$

  /**
   * The default 0 is set in two places: in this column definition and in defaultValues below.
   */
  public static final IntegerProperty durationInHoursProperty = new IntegerProperty(tableReference, "durationInHours", "DEFAULT 0");//$NON-NLS-1$

  public static final StringProperty hostIdProperty = new StringProperty(tableReference, "hostId");//$NON-NLS-1$

  public static final StringProperty hostNameProperty = new StringProperty(tableReference, "hostName");//$NON-NLS-1$

  public static final StringProperty hostImageUrlProperty = new StringProperty(tableReference, "hostImageUrl");//$NON-NLS-1$

  public static final StringProperty companyIdProperty = new StringProperty(tableReference, "companyId");//$NON-NLS-1$

  public static final StringProperty companyNameProperty = new StringProperty(tableReference, "companyName");//$NON-NLS-1$

  static {
    // This assignment fixes the array order, with rowid first. All twelve slots are filled,
    // matching the array size.
    columns[0] = rowIdProperty;
    columns[1] = uidProperty;
    columns[2] = createdAtProperty;
    columns[3] = updatedAtProperty;
    columns[4] = challengeIdProperty;
    columns[5] = startDateProperty;
    columns[6] = durationInHoursProperty;
    columns[7] = hostIdProperty;
    columns[8] = hostNameProperty;
    columns[9] = hostImageUrlProperty;
    columns[10] = companyIdProperty;
    columns[11] = companyNameProperty;
  }
  
  /**
   * Built from a fresh instance and then given durationInHours = 0. getDefaultValues returns this
   * one static object for every instance.
   */
  public static final ValuesStorage defaultValues = new ManualSolneZo().newValuesStorage();
  static {
    defaultValues.put(durationInHoursProperty.getName(), 0);
  }
  
  @Override
  public final List<String> getAssetList() {
    return Collections.emptyList();
  }

  public ManualSolneZo() { super(); }

  @Override public final AbstractModel clone() { return (ManualSolneZo) super.clone(); }

  @Override public final ValuesStorage getDefaultValues() { return defaultValues; }

  @Override
  public final String getUid() {
    return get(uidProperty);
  }

  @Override
  public final DateTime getUpdatedAt() {
    // Returns null when the column is unset or holds null. Otherwise Joda reads the stored long as
    // epoch milliseconds in the default time zone.
    Long value = containsNonNullValue(updatedAtProperty) ? get(updatedAtProperty) : null;
    return value != null ? new DateTime(value) : null;
  }

  @Override
  public final TableModel setRowId(long rowId) {
    // Returns this so calls can be chained, typed as TableModel.
    super.setRowId(rowId);
    return this;
  }

  @Override public final long getRowId() { return super.getRowId(); }

  @Override public final LongProperty getRowIdProperty() { return rowIdProperty; }
}
