package co.sylavik.shared.data;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import app.scene.AssetRegistry;
import co.sylavik.shared.data.enums.DailyCoachingType;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import database.ColumnDefinition;
import database.ModelName;
import database.TableDefinition;
import app.repository.Syncable;

/**
 * Row model for the "dailycoaching" table, keyed by the string id column, with rowid kept as a
 * separate long column.
 */
public final class DailyCoaching extends TableModel implements Syncable {
    public static final ColumnDefinition<?>[] columns;
    public static final TableDefinition table;
    public static final ColumnDefinition.LongColumn rowIdProperty;
    public static final ColumnDefinition.StringColumn idProperty;
    public static final ColumnDefinition.StringColumn deeplinkProperty;
    public static final ColumnDefinition.IntegerColumn dayOfWeekProperty;
    public static final ColumnDefinition.IntegerColumn positionProperty;
    public static final ColumnDefinition.LongColumn updatedAtProperty;
    public static final ColumnDefinition.StringColumn audioProperty;
    public static final ColumnDefinition.StringColumn subtitleProperty;
    public static final ColumnDefinition.StringColumn contentProperty;
    public static final ColumnDefinition.LongColumn createdAtProperty;
    public static final ColumnDefinition.BooleanColumn isDismissedProperty;
    public static final ColumnDefinition.EnumColumn<DailyCoachingType> typeProperty;
    public static final ValuesStorage defaultValues;

    static {
        // Sized to exactly the twelve columns assigned below. The table definition is given this
        // same array before it is filled, so fill it in place rather than replacing it.
        ColumnDefinition<?>[] columnArr = new ColumnDefinition[12];
        columns = columnArr;
        TableDefinition tableDef = new TableDefinition(DailyCoaching.class, columnArr, "dailycoaching", null);
        table = tableDef;
        ModelName schema = new ModelName(DailyCoaching.class, tableDef.getName());
        ColumnDefinition.LongColumn rowIdColumn = new ColumnDefinition.LongColumn(schema, "rowid");
        rowIdProperty = rowIdColumn;
        ColumnDefinition.StringColumn keyColumn = android.support.v4.media.session.f_2.j(tableDef, rowIdColumn, schema, "id", "PRIMARY KEY");
        idProperty = keyColumn;
        deeplinkProperty = new ColumnDefinition.StringColumn(schema, "deeplink");
        dayOfWeekProperty = new ColumnDefinition.IntegerColumn(schema, "dayOfWeek");
        positionProperty = new ColumnDefinition.IntegerColumn(schema, "position");
        updatedAtProperty = new ColumnDefinition.LongColumn(schema, "updatedAt");
        audioProperty = new ColumnDefinition.StringColumn(schema, "audio", "NOT NULL");
        subtitleProperty = new ColumnDefinition.StringColumn(schema, "subtitle", "NOT NULL");
        contentProperty = new ColumnDefinition.StringColumn(schema, "content", "NOT NULL");
        createdAtProperty = new ColumnDefinition.LongColumn(schema, "createdAt");
        isDismissedProperty = new ColumnDefinition.BooleanColumn(schema, "isDismissed");
        typeProperty = new ColumnDefinition.EnumColumn<>(schema, "type");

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

        // There is one storage object for every instance, because getDefaultValues returns this
        // field itself. It is created last, after every column field has been set.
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
        ColumnDefinition.LongColumn columnDefinition = updatedAtProperty;
        // A missing or null updatedAt gives null instead of a DateTime. A stored value is read as
        // epoch milliseconds, so 1500 becomes 1.5 seconds past the epoch.
        Long deserializeLongToNull = containsNonNullValue(columnDefinition) ? get(columnDefinition) : null;

        return deserializeLongToNull != null ? new DateTime(deserializeLongToNull) : null;
    }

    @Override
    public final List<String> getAssetList() {
        // Returns a fixed-size list in audio-then-content order. Adding or removing elements
        // throws UnsupportedOperationException.
        return Arrays.asList(getAudio(), getContent());
    }

    public final String getContent() {
        // The stored value passes through AssetPaths.resolve before it is returned. Read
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
        String type = get(typeProperty);
        // A missing type gives null. A stored name that matches no DailyCoachingType constant
        // makes valueOf throw IllegalArgumentException.
        return type == null ? null : DailyCoachingType.valueOf(type);
    }

    @Override
    public final ColumnDefinition.LongColumn getRowIdProperty() {
        return rowIdProperty;
    }

    @Override
    public final long getRowId() {
        return super.getRowId();
    }

    @Override
    public final TableModel setRowId(long rowId) {
        super.setRowId(rowId);
        return this;
    }

    @Override
    public final AbstractModel clone() {
        return (DailyCoaching) super.clone();
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }
}
