/*
 * Maps one row of the dailycoaching table to a SquiDB model and offers it to sync code through
 * Syncable. The static block builds every column Property, puts them in columns with the row id
 * first, and sets rowid as the Table's row id column before creating the shared defaultValues.
 * Instance getters read typed columns through get; content and audio pass through
 * AssetRegistry.resolve, and getAssetList gathers those two resolved values. getUpdatedAt turns
 * the stored epoch-millisecond long into a DateTime, or null when the column is unset.
 */
package co.sylavik.shared.data;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import app.scene.AssetRegistry;
import co.sylavik.shared.data.enums.DailyCoachingType;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.TableModelName;
import com.yahoo.squidb.sql.Table;
import app.repository.Syncable;

public final class DailyCoaching extends TableModel implements Syncable {
    public static final Property<?>[] columns;
    public static final Table table;
    public static final Property.LongProperty rowIdProperty;
    public static final Property.StringProperty idProperty;
    public static final Property.StringProperty deeplinkProperty;
    public static final Property.IntegerProperty dayOfWeekProperty;
    public static final Property.IntegerProperty positionProperty;
    public static final Property.LongProperty updatedAtProperty;
    public static final Property.StringProperty audioProperty;
    public static final Property.StringProperty subtitleProperty;
    public static final Property.StringProperty contentProperty;
    public static final Property.LongProperty createdAtProperty;
    public static final Property.BooleanProperty isDismissedProperty;
    public static final Property.EnumProperty<DailyCoachingType> typeProperty;
    public static final ValuesStorage defaultValues;

    static {
        // Twelve slots, one per Property assigned below; the size must change together with the
        // assignments or a slot stays null.
        Property<?>[] columnArr = new Property[12];
        columns = columnArr;
        Table tableDef = new Table(DailyCoaching.class, columnArr, "dailycoaching", null);
        table = tableDef;
        TableModelName schema = new TableModelName(DailyCoaching.class, tableDef.getName());
        Property.LongProperty rowIdColumn = new Property.LongProperty(schema, "rowid");
        rowIdProperty = rowIdColumn;
        // SQLite's implicit rowid serves as the SquiDB row id, while the string id column below
        // holds the primary key that getUid returns.
        tableDef.setRowIdProperty(rowIdColumn);
        Property.StringProperty keyColumn = new Property.StringProperty(schema, "id", "PRIMARY KEY");
        idProperty = keyColumn;
        deeplinkProperty = new Property.StringProperty(schema, "deeplink");
        dayOfWeekProperty = new Property.IntegerProperty(schema, "dayOfWeek");
        positionProperty = new Property.IntegerProperty(schema, "position");
        updatedAtProperty = new Property.LongProperty(schema, "updatedAt");
        // audio, subtitle and content are NOT NULL with no DEFAULT, so an insert must set all
        // three explicitly.
        audioProperty = new Property.StringProperty(schema, "audio", "NOT NULL");
        subtitleProperty = new Property.StringProperty(schema, "subtitle", "NOT NULL");
        contentProperty = new Property.StringProperty(schema, "content", "NOT NULL");
        createdAtProperty = new Property.LongProperty(schema, "createdAt");
        isDismissedProperty = new Property.BooleanProperty(schema, "isDismissed");
        typeProperty = new Property.EnumProperty<>(schema, "type");

        // Setup column array
        columns[0] = rowIdColumn;
        columns[1] = keyColumn;
        columns[2] = deeplinkProperty;
        columns[3] = dayOfWeekProperty;
        columns[4] = positionProperty;
        columns[5] = updatedAtProperty;
        columns[6] = audioProperty;
        columns[7] = subtitleProperty;
        columns[8] = contentProperty;
        columns[9] = createdAtProperty;
        columns[10] = isDismissedProperty;
        columns[11] = typeProperty;

        // Built last, after every property exists; no entries are added, so unset columns have no
        // fallback value.
        defaultValues = new DailyCoaching().newValuesStorage();
    }

    public DailyCoaching() {
        super();
    }

    @Override
    public final String getUid() {
        return get(idProperty);
    }

    @Override
    public final DateTime getUpdatedAt() {
        Property.LongProperty columnDefinition = updatedAtProperty;
        // containsNonNullValue covers both an absent and a null column, so get is only reached
        // with a value; e.g. a stored 0 becomes the epoch instant, while an unset column yields
        // null.
        Long deserializeLongToNull = containsNonNullValue(columnDefinition) ? get(columnDefinition) : null;

        return deserializeLongToNull != null ? new DateTime(deserializeLongToNull) : null;
    }

    @Override
    public final List<String> getAssetList() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries; both
        // values come through the resolving getters, not the raw columns.
        return Arrays.asList(getAudio(), getContent());
    }

    public final String getContent() {
        // The stored value passes through AssetRegistry.resolve before it is returned. Read
        // contentProperty directly to get the raw column.
        return AssetRegistry.resolve(DailyCoaching.class, get(contentProperty));
    }

    public final String getAudio() {
        return AssetRegistry.resolve(DailyCoaching.class, get(audioProperty));
    }

    public final String getSubtitle() {
        return get(subtitleProperty);
    }

    public final DailyCoachingType getType() {
        // EnumProperty stores the constant's name as text; a null column yields null, and valueOf
        // throws IllegalArgumentException for text that is not a DailyCoachingType constant name.
        String type = get(typeProperty);
        return type == null ? null : DailyCoachingType.valueOf(type);
    }

    @Override
    public final Property.LongProperty getRowIdProperty() {
        return rowIdProperty;
    }

    @Override
    public final long getRowId() {
        return super.getRowId();
    }

    @Override
    public final TableModel setRowId(long rowId) {
        // Returns this so the call can be chained on the concrete model.
        super.setRowId(rowId);
        return this;
    }

    @Override
    public final AbstractModel clone() {
        // The cast checks that the superclass clone produced a DailyCoaching.
        return (DailyCoaching) super.clone();
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }
}
