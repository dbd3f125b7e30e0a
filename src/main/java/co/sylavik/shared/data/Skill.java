/*
 * Maps the skill table through SquiDB: a string id as primary key, timestamps, a display position,
 * text and asset columns, and a lock state stored as the enum constant's name. Static setup fills
 * the twelve-slot properties array in column order and builds defaults that match the state
 * column's DEFAULT 'LOCKED'. Accessors turn stored asset names into paths through AssetRegistry,
 * choosing the iOS icon column when a feature flag is on, and getAssetList reports both resolved
 * assets under the Syncable contract. A related DravoVio is carried only as a transitory value,
 * not as a column.
 */
package co.sylavik.shared.data;

import java.util.Arrays;
import java.util.List;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import app.repository.Syncable;
import app.scene.AssetRegistry;
import co.sylavik.shared.data.enums.LockState;
import util.ObjectDescriber;
import org.joda.time.DateTime;
import reflect.FeatureFlags;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public final class Skill extends TableModel implements Syncable {

  /**
   * Sized to exactly the twelve properties assigned below; adding a column means growing this
   * array and filling the new slot.
   */
  public static final Property<?>[] properties = new Property<?>[12];

  /**
   * Built while the array is still empty; the static block fills its slots afterward.
   */
  public static final Table table = new Table(Skill.class, properties, "skill", null);

  public static final Property.LongProperty rowIdProperty;

  public static final Property.StringProperty uidProperty;

  public static final Property.LongProperty createdAtProperty;

  public static final Property.LongProperty updatedAtProperty;

  public static final Property.IntegerProperty positionProperty;

  public static final Property.StringProperty dravoVioIdProperty;

  public static final Property.StringProperty iconProperty;

  public static final Property.StringProperty iosIconProperty;

  public static final Property.StringProperty titleProperty;

  public static final Property.EnumProperty<LockState> stateProperty;

  public static final Property.StringProperty colorProperty;

  public static final Property.StringProperty imageProperty;

  public static final ValuesStorage defaultValues;

  static {
    TableModelName tableModelName = new TableModelName(Skill.class, table.getName());
    rowIdProperty = new Property.LongProperty(tableModelName, "rowid");
    table.setRowIdProperty(rowIdProperty);
    uidProperty = new Property.StringProperty(tableModelName, "id", "PRIMARY KEY");
    createdAtProperty = new Property.LongProperty(tableModelName, "createdAt");
    updatedAtProperty = new Property.LongProperty(tableModelName, "updatedAt");
    positionProperty = new Property.IntegerProperty(tableModelName, "position");
    dravoVioIdProperty = new Property.StringProperty(tableModelName, "dravoVio_id");
    iconProperty = new Property.StringProperty(tableModelName, "icon");
    iosIconProperty = new Property.StringProperty(tableModelName, "iosIcon");
    titleProperty = new Property.StringProperty(tableModelName, "title");
    stateProperty = new Property.EnumProperty<>(tableModelName, "state", "DEFAULT 'LOCKED'");
    colorProperty = new Property.StringProperty(tableModelName, "color");
    imageProperty = new Property.StringProperty(tableModelName, "image");
    properties[0] = rowIdProperty;
    properties[1] = uidProperty;
    properties[2] = createdAtProperty;
    properties[3] = updatedAtProperty;
    properties[4] = positionProperty;
    properties[5] = dravoVioIdProperty;
    properties[6] = iconProperty;
    properties[7] = iosIconProperty;
    properties[8] = titleProperty;
    properties[9] = stateProperty;
    properties[10] = colorProperty;
    properties[11] = imageProperty;

    defaultValues = new Skill().newValuesStorage();
    // Matching the column's DEFAULT 'LOCKED' here means a model that was never saved reads the
    // same state as a freshly inserted row.
    defaultValues.put(stateProperty.getName(), "LOCKED");
  }

  public String getColor() {
    return get(colorProperty);
  }

  public String getTitle() {
    return get(titleProperty);
  }

  public String getImageUrl() {
    return AssetRegistry.resolve(Skill.class, get(imageProperty));
  }


  /**
   * FeatureFlags.init() runs before iosIconEnabled is read; when the flag is set the iosIcon
   * column is used, otherwise icon, and the chosen name is resolved against Skill's assets.
   */
  public String getIcon() {
    FeatureFlags.init();
    String icon = FeatureFlags.iosIconEnabled
            ? get(iosIconProperty)
            : get(iconProperty);
    return AssetRegistry.resolve(Skill.class, icon);
  }

  public Integer getPosition() {
    return get(positionProperty);
  }


  @Override
  public AbstractModel clone() {
    return (Skill) super.clone();
  }


  /**
   * Only a transitory value set under "dravovio"; otherwise null.
   */
  public DravoVio getDravoVio() {
    if (hasTransitory("dravovio")) {
      return (DravoVio) getTransitory("dravovio");
    }
    return null;
  }


  public LockState getState() {
    // The state is kept as the constant's name, e.g. "COMPLETED" becomes LockState.COMPLETED; a
    // null column gives a null state, not a default.
    String s = get(stateProperty);
    return s == null ? null : LockState.valueOf(s);
  }

  public boolean isCompleted() {
    // A null state counts as not completed.
    return getState() == LockState.COMPLETED;
  }

  @Override
  public List<String> getAssetList() {
    // The list always has two entries, the flag-dependent icon first and then the image resolved
    // the same way getImageUrl does.
    return Arrays.asList(
      getIcon(),
      AssetRegistry.resolve(Skill.class, get(imageProperty))
    );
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
  public String getUid() {
    return get(uidProperty);
  }

  @Override
  public DateTime getUpdatedAt() {
    // Epoch milliseconds become a Joda DateTime; a missing or null column yields null.
    Long updatedAt = containsNonNullValue(updatedAtProperty) ? get(updatedAtProperty) : null;
    return updatedAt != null ? new DateTime(updatedAt) : null;
  }

  /**
   * Stores the enum's name so getState can map it back; passing null sets the column to null.
   */
  public void setState(LockState state) {
    set(stateProperty, state == null ? null : state.name());
  }

  @Override
  public TableModel setRowId(long id) {
    super.setRowId(id);
    return this;
  }

  @Override
  public String toString() {
    // Only id, title, state and the transitory DravoVio are described; the other columns are left
    // out.
    ObjectDescriber.Builder builder = ObjectDescriber.describe(this);
    builder.add(getUid(), "id");
    builder.add(get(Skill.titleProperty), "title");
    builder.add(getState(), "state");
    builder.add(getDravoVio(), "dravoVio");
    return builder.toString();
  }
}
