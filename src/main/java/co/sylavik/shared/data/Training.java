package co.sylavik.shared.data;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import app.scene.AssetRegistry;
import co.sylavik.shared.data.enums.DownloadState;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import database.ColumnDefinition;
import database.ModelName;
import database.TableDefinition;
import app.repository.Syncable;
import util.ObjectDescriber;

/**
 * Row model for the "training" table, keyed by the string id. It syncs, and lists its image, big
 * image and soundtrack as assets.
 */
public final class Training extends TableModel implements Syncable {
    public static final ColumnDefinition<?>[] columns;
    public static final TableDefinition table;
    public static final ColumnDefinition.LongColumn rowIdProperty;
    public static final ColumnDefinition.StringColumn idProperty;
    public static final ColumnDefinition.LongColumn createdAtProperty;
    public static final ColumnDefinition.LongColumn updatedAtProperty;
    public static final ColumnDefinition.StringColumn nameProperty;
    public static final ColumnDefinition.StringColumn imageProperty;
    public static final ColumnDefinition.StringColumn bigImageProperty;
    public static final ColumnDefinition.StringColumn colorProperty;
    public static final ColumnDefinition.StringColumn placeholderColorProperty;
    public static final ColumnDefinition.StringColumn soundTrackProperty;
    public static final ColumnDefinition.BooleanColumn soundTrackLoopProperty;
    public static final ColumnDefinition.IntegerColumn positionProperty;
    public static final ColumnDefinition.IntegerColumn trainingStepCountProperty;
    public static final ColumnDefinition.StringColumn subtitleProperty;
    public static final ColumnDefinition.StringColumn habitIdsProperty;
    public static final ColumnDefinition.EnumColumn<DownloadState> downloadStateProperty;
    public static final ColumnDefinition.BooleanColumn isPremiumProperty;
    public static final ColumnDefinition.BooleanColumn allowSkipProperty;
    public static final ColumnDefinition.BooleanColumn isAvailableOfflineProperty;
    public static final ColumnDefinition.LongColumn lastSeenAtProperty;
    public static final ValuesStorage defaultValues;

    static {
        // Twenty slots, one for each column assigned below. Adding a column means raising this
        // size and filling the new index, because the table definition keeps this same array.
        ColumnDefinition<?>[] columnArr = new ColumnDefinition[20];
        columns = columnArr;
        TableDefinition tableDef = new TableDefinition(Training.class, columnArr, "training", null);
        table = tableDef;
        ModelName schema = new ModelName(Training.class, tableDef.getName());
        ColumnDefinition.LongColumn rowIdColumn = new ColumnDefinition.LongColumn(schema, "rowid");
        rowIdProperty = rowIdColumn;
        ColumnDefinition.StringColumn keyColumn = android.support.v4.media.session.f_2.j(tableDef, rowIdColumn, schema, "id", "PRIMARY KEY");
        idProperty = keyColumn;
        createdAtProperty = new ColumnDefinition.LongColumn(schema, "createdAt");
        updatedAtProperty = new ColumnDefinition.LongColumn(schema, "updatedAt");
        nameProperty = new ColumnDefinition.StringColumn(schema, "name");
        imageProperty = new ColumnDefinition.StringColumn(schema, "image");
        bigImageProperty = new ColumnDefinition.StringColumn(schema, "bigImage");
        colorProperty = new ColumnDefinition.StringColumn(schema, "color");
        placeholderColorProperty = new ColumnDefinition.StringColumn(schema, "placeholderColor");
        soundTrackProperty = new ColumnDefinition.StringColumn(schema, "soundTrack");
        soundTrackLoopProperty = new ColumnDefinition.BooleanColumn(schema, "soundTrackLoop");
        positionProperty = new ColumnDefinition.IntegerColumn(schema, "position");
        trainingStepCountProperty = new ColumnDefinition.IntegerColumn(schema, "trainingStepCount");
        subtitleProperty = new ColumnDefinition.StringColumn(schema, "subtitle");
        habitIdsProperty = new ColumnDefinition.StringColumn(schema, "habitIds");
        // downloadState and the three boolean flags have SQL defaults that the put calls below
        // mirror. Change both together so a new unsaved model reads the same values as an inserted
        // row.
        downloadStateProperty = new ColumnDefinition.EnumColumn<>(schema, "downloadState", "DEFAULT 'NONE'");
        isPremiumProperty = new ColumnDefinition.BooleanColumn(schema, "isPremium", "DEFAULT 0");
        allowSkipProperty = new ColumnDefinition.BooleanColumn(schema, "allowSkip", "DEFAULT 0");
        isAvailableOfflineProperty = new ColumnDefinition.BooleanColumn(schema, "isAvailableOffline", "DEFAULT 0");
        // lastSeenAt defaults to 0, not null, in the database, so a row that was never seen reads
        // 0.
        lastSeenAtProperty = new ColumnDefinition.LongColumn(schema, "lastSeenAt", "DEFAULT 0");

        // Setup column array
        columns[0] = rowIdColumn;
        columns[1] = keyColumn;
        columns[2] = createdAtProperty;
        columns[3] = updatedAtProperty;
        columns[4] = nameProperty;
        columns[5] = imageProperty;
        columns[6] = bigImageProperty;
        columns[7] = colorProperty;
        columns[8] = placeholderColorProperty;
        columns[9] = soundTrackProperty;
        columns[10] = soundTrackLoopProperty;
        columns[11] = positionProperty;
        columns[12] = trainingStepCountProperty;
        columns[13] = subtitleProperty;
        columns[14] = habitIdsProperty;
        columns[15] = downloadStateProperty;
        columns[16] = isPremiumProperty;
        columns[17] = allowSkipProperty;
        columns[18] = isAvailableOfflineProperty;
        columns[19] = lastSeenAtProperty;

        defaultValues = new Training().newValuesStorage();
        // This string must match a DownloadState constant name, because getDownloadState parses it
        // with valueOf.
        defaultValues.put(downloadStateProperty.getName(), "NONE");
        defaultValues.put(isPremiumProperty.getName(), Boolean.FALSE);
        defaultValues.put(allowSkipProperty.getName(), Boolean.FALSE);
        defaultValues.put(isAvailableOfflineProperty.getName(), Boolean.FALSE);
        defaultValues.put(lastSeenAtProperty.getName(), 0L);
    }

    public Training() {
    }

    public final String getName() {
        return get(nameProperty);
    }

    public final Boolean getIsPremium() {
        return get(isPremiumProperty);
    }

    @Override
    public final String getUid() {
        return get(idProperty);
    }

    @Override
    public final DateTime getUpdatedAt() {
        ColumnDefinition.LongColumn columnDefinition = updatedAtProperty;
        // A missing or null updatedAt gives null. Otherwise the long is read as epoch
        // milliseconds, so 2000 becomes two seconds past the epoch.
        Long deserializeLongToNull = containsNonNullValue(columnDefinition) ? get(columnDefinition) : null;

        return deserializeLongToNull != null ? new DateTime(deserializeLongToNull) : null;
    }

    @Override
    public final List<String> getAssetList() {
        // Returns a fixed-size list ordered image, big image, soundtrack. Adding or removing
        // elements throws UnsupportedOperationException.
        return Arrays.asList(getImage(), getBigImage(), getSoundTrack());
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
        return (Training) super.clone();
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    @Override
    public final String toString() {
        ObjectDescriber.Builder b = ObjectDescriber.of(this);

        b.add(getUid(), "id");
        b.add(getName(), "name");
        // habitIds is printed exactly as stored, without being parsed.
        b.add(get(habitIdsProperty), "habits");

        return b.toString();
    }

    @Override
    public final int hashCode() {
        // Hashes by id alone, so two instances with the same id get the same hash whatever their
        // other fields hold.
        return getUid().hashCode();
    }

    public final String getImage() {
            // The path passes through AssetPaths.resolve. Read imageProperty directly to get the
            // stored value.
            return AssetRegistry.resolve(Training.class, get(imageProperty));
    }

    public final String getSoundTrack() {
            return AssetRegistry.resolve(Training.class, get(soundTrackProperty));
    }

    public final String getBigImage() {
            return AssetRegistry.resolve(Training.class, get(bigImageProperty));
    }

    public final DownloadState getDownloadState() {
        String downloadState = get(downloadStateProperty);
        // A null column gives null. A stored name that matches no DownloadState constant makes
        // valueOf throw IllegalArgumentException.
        return downloadState == null ? null : DownloadState.valueOf(downloadState);
    }
}
