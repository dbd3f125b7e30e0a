/*
 * Declares the SquiDB model for the "cachedcircle" table. Static properties describe its eleven
 * columns, and TABLE binds them to the table name. A static block builds each property, registers
 * the rowid column and fills DEFAULT_VALUES. Instances read columns through get() with these
 * properties, as getCircleId does.
 */
package app.circles.db;


import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public final class CachedCircle extends TableModel {
  /**
   * Static fields initialize in text order, so this array must stay above TABLE; moved below it,
   * TABLE would be built with null. Its slots are filled later in the static block.
   */
  public static final Property<?>[] PROPERTIES = new Property[11];

  public static final Table TABLE = new Table(CachedCircle.class, CachedCircle.PROPERTIES, "cachedcircle", null);

  public static final Property.LongProperty ROWID;

  public static final Property.StringProperty CIRCLE_ID;

  public static final Property.StringProperty TYPE;

  public static final Property.StringProperty DISPLAY_NAME;

  public static final Property.StringProperty DESCRIPTION;

  public static final Property.StringProperty COVER_PHOTO_URL;

  public static final Property.StringProperty START_DATE;

  public static final Property.IntegerProperty MEMBERS_COUNT;

  public static final Property.StringProperty ADMIN_USERS;

  public static final Property.StringProperty BLOCKED_USERS;

  public static final Property.StringProperty REPRESENTATIVES;

  public static final ValuesStorage DEFAULT_VALUES;

  static {
    // Every property is created with this name, which ties the column to this model class and to
    // the "cachedcircle" table.
    TableModelName tableModelName = new TableModelName(CachedCircle.class, TABLE.getName());
    ROWID = new Property.LongProperty(tableModelName, "rowid");
    // The table must know which property is its rowid before rows can be addressed by it.
    TABLE.setRowIdProperty(ROWID);
    // circleId is the primary key, so a given circle id can be stored at most once.
    CIRCLE_ID = new Property.StringProperty(tableModelName, "circleId", "PRIMARY KEY");
    TYPE = new Property.StringProperty(tableModelName, "type", "DEFAULT 'USER_CIRCLE'");
    DISPLAY_NAME = new Property.StringProperty(tableModelName, "displayName");
    DESCRIPTION = new Property.StringProperty(tableModelName, "description", "DEFAULT ''");
    COVER_PHOTO_URL = new Property.StringProperty(tableModelName, "coverPhotoUrl");
    START_DATE = new Property.StringProperty(tableModelName, "startDate", "DEFAULT ''");
    MEMBERS_COUNT = new Property.IntegerProperty(tableModelName, "membersCount", "DEFAULT 0");
    ADMIN_USERS = new Property.StringProperty(tableModelName, "adminUsers", "DEFAULT ''");
    BLOCKED_USERS = new Property.StringProperty(tableModelName, "blockedUsers", "DEFAULT ''");
    REPRESENTATIVES = new Property.StringProperty(tableModelName, "representatives", "DEFAULT ''");

    // Slots 0 to 10 fill all eleven entries of the array; adding a column means growing the array
    // and adding a slot here.
    PROPERTIES[0] = ROWID;
    PROPERTIES[1] = CIRCLE_ID;
    PROPERTIES[2] = TYPE;
    PROPERTIES[3] = DISPLAY_NAME;
    PROPERTIES[4] = DESCRIPTION;
    PROPERTIES[5] = COVER_PHOTO_URL;
    PROPERTIES[6] = START_DATE;
    PROPERTIES[7] = MEMBERS_COUNT;
    PROPERTIES[8] = ADMIN_USERS;
    PROPERTIES[9] = BLOCKED_USERS;
    PROPERTIES[10] = REPRESENTATIVES;

    // These values match the SQL DEFAULT clauses above, so an unsaved model reports what the
    // database would store. displayName and coverPhotoUrl have no default and are left out.
    DEFAULT_VALUES = new CachedCircle().newValuesStorage();
    DEFAULT_VALUES.put(TYPE.getName(), "USER_CIRCLE");
    DEFAULT_VALUES.put(DESCRIPTION.getName(), "");
    DEFAULT_VALUES.put(START_DATE.getName(), "");
    DEFAULT_VALUES.put(MEMBERS_COUNT.getName(), 0);
    DEFAULT_VALUES.put(ADMIN_USERS.getName(), "");
    DEFAULT_VALUES.put(BLOCKED_USERS.getName(), "");
    DEFAULT_VALUES.put(REPRESENTATIVES.getName(), "");
  }

  @Override
  public final ValuesStorage getDefaultValues() {
    return DEFAULT_VALUES;
  }

  @Override
  public final TableModel setRowId(long rowId) {
    super.setRowId(rowId);
    return this;
  }

  @Override
  public final Property.LongProperty getRowIdProperty() {
    return ROWID;
  }

  @Override
  public final long getRowId() {
    return super.getRowId();
  }

  @Override
  public final AbstractModel clone() {
    return (CachedCircle) super.clone();
  }

  public final String getCircleId() {
    return get(CIRCLE_ID);
  }
}
