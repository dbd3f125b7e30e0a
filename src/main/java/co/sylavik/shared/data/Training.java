/*
 * Maps the training table: a named training with images, colors, an optional looping soundtrack, a
 * position for ordering, a step count, a habitIds string, premium and skip flags, a download state
 * and a last-seen time. It takes part in sync through Syncable, with the string id as uid and
 * updatedAt as an epoch-millisecond timestamp. The static block declares twenty columns, sets
 * rowid as the row id and seeds defaultValues to mirror every SQL DEFAULT. The image, big image
 * and soundtrack getters pass their paths through AssetRegistry.resolve, and getAssetList collects
 * those three resolved values.
 */
package co.sylavik.shared.data;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import app.scene.AssetRegistry;
import co.sylavik.shared.data.enums.DownloadState;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.TableModelName;
import com.yahoo.squidb.sql.Table;
import app.repository.Syncable;
import util.ObjectDescriber;

public final class Training extends TableModel implements Syncable {
    public static final Property<?>[] columns;
    public static final Table table;
    public static final Property.LongProperty rowIdProperty;
    public static final Property.StringProperty idProperty;
    public static final Property.LongProperty createdAtProperty;
    public static final Property.LongProperty updatedAtProperty;
    public static final Property.StringProperty nameProperty;
    public static final Property.StringProperty imageProperty;
    public static final Property.StringProperty bigImageProperty;
    public static final Property.StringProperty colorProperty;
    public static final Property.StringProperty placeholderColorProperty;
    public static final Property.StringProperty soundTrackProperty;
    public static final Property.BooleanProperty soundTrackLoopProperty;
    public static final Property.IntegerProperty positionProperty;
    public static final Property.IntegerProperty trainingStepCountProperty;
    public static final Property.StringProperty subtitleProperty;
    public static final Property.StringProperty habitIdsProperty;
    public static final Property.EnumProperty<DownloadState> downloadStateProperty;
    public static final Property.BooleanProperty isPremiumProperty;
    public static final Property.BooleanProperty allowSkipProperty;
    public static final Property.BooleanProperty isAvailableOfflineProperty;
    public static final Property.LongProperty lastSeenAtProperty;
    public static final ValuesStorage defaultValues;

    static {
        // Twenty slots, filled in order at indices 0 to 19 below; adding a column means growing
        // this array and assigning its slot.
        Property<?>[] columnArr = new Property[20];
        columns = columnArr;
        Table tableDef = new Table(Training.class, columnArr, "training", null);
        table = tableDef;
        TableModelName schema = new TableModelName(Training.class, tableDef.getName());
        Property.LongProperty rowIdColumn = new Property.LongProperty(schema, "rowid");
        rowIdProperty = rowIdColumn;
        tableDef.setRowIdProperty(rowIdColumn);
        Property.StringProperty keyColumn = new Property.StringProperty(schema, "id", "PRIMARY KEY");
        idProperty = keyColumn;
        createdAtProperty = new Property.LongProperty(schema, "createdAt");
        updatedAtProperty = new Property.LongProperty(schema, "updatedAt");
        nameProperty = new Property.StringProperty(schema, "name");
        imageProperty = new Property.StringProperty(schema, "image");
        bigImageProperty = new Property.StringProperty(schema, "bigImage");
        colorProperty = new Property.StringProperty(schema, "color");
        placeholderColorProperty = new Property.StringProperty(schema, "placeholderColor");
        soundTrackProperty = new Property.StringProperty(schema, "soundTrack");
        soundTrackLoopProperty = new Property.BooleanProperty(schema, "soundTrackLoop");
        positionProperty = new Property.IntegerProperty(schema, "position");
        trainingStepCountProperty = new Property.IntegerProperty(schema, "trainingStepCount");
        subtitleProperty = new Property.StringProperty(schema, "subtitle");
        // habitIds holds the habit references in a single text column; here it is read only as raw
        // text in toString.
        habitIdsProperty = new Property.StringProperty(schema, "habitIds");
        // The default is the constant name NONE as text, because EnumProperty stores names; it
        // must stay a valid DownloadState name for getDownloadState to parse it.
        downloadStateProperty = new Property.EnumProperty<>(schema, "downloadState", "DEFAULT 'NONE'");
        // Booleans are stored as integers, so DEFAULT 0 means false; the Java defaults below use
        // Boolean.FALSE to match.
        isPremiumProperty = new Property.BooleanProperty(schema, "isPremium", "DEFAULT 0");
        allowSkipProperty = new Property.BooleanProperty(schema, "allowSkip", "DEFAULT 0");
        isAvailableOfflineProperty = new Property.BooleanProperty(schema, "isAvailableOffline", "DEFAULT 0");
        lastSeenAtProperty = new Property.LongProperty(schema, "lastSeenAt", "DEFAULT 0");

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
        // These entries repeat the SQL defaults so a Training built in memory reads the same
        // values as a freshly inserted row; e.g. an unsaved model's lastSeenAt reads 0 and its
        // downloadState NONE.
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
        // Returns the boxed value, which is null if the column holds NULL, so callers that unbox
        // it must check first.
        return get(isPremiumProperty);
    }

    @Override
    public final String getUid() {
        return get(idProperty);
    }

    @Override
    public final DateTime getUpdatedAt() {
        Property.LongProperty columnDefinition = updatedAtProperty;
        // Absent and null both yield null; a stored 1500 becomes a DateTime 1.5 seconds after the
        // epoch in the default time zone.
        Long deserializeLongToNull = containsNonNullValue(columnDefinition) ? get(columnDefinition) : null;

        return deserializeLongToNull != null ? new DateTime(deserializeLongToNull) : null;
    }

    @Override
    public final List<String> getAssetList() {
        // The three entries come from the resolving getters, in the order image, big image,
        // soundtrack; the list is fixed-size.
        return Arrays.asList(getImage(), getBigImage(), getSoundTrack());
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
        // Returns this so a caller can chain further calls.
        super.setRowId(rowId);
        return this;
    }

    @Override
    public final AbstractModel clone() {
        // The cast checks that the superclass clone produced a Training.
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
        b.add(get(habitIdsProperty), "habits");

        return b.toString();
    }

    @Override
    public final int hashCode() {
        // Uses only the uid, so two models with the same id hash alike whatever their other
        // columns hold; a null id throws NullPointerException here.
        return getUid().hashCode();
    }

    public final String getImage() {
            // The path passes through AssetRegistry.resolve. Read imageProperty directly to get the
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
        // A null column yields null; any other text must name a DownloadState constant or valueOf
        // throws IllegalArgumentException.
        String downloadState = get(downloadStateProperty);
        return downloadState == null ? null : DownloadState.valueOf(downloadState);
    }
}
