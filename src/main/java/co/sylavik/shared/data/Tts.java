/*
 * Maps the tts table to a squidb model that pairs a spoken text with the audio asset that plays
 * it. The static block builds six columns, places them in the shared properties array and leaves
 * defaultValues empty, because no column declares a default. For sync, getAssetList reports the
 * single audio asset resolved through AssetRegistry. getUpdatedAt converts the stored epoch
 * milliseconds to a Joda DateTime.
 */
package co.sylavik.shared.data;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import app.repository.Syncable;
import app.scene.AssetRegistry;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

/**
 * Model for text to speech.
 * A tts is simply the text pointing to an audio file.
 */
public final class Tts extends TableModel implements Syncable {

    /**
     * All properties for this model object.
     */
    public static final Property<?>[] properties = new Property[6];

    /**
     * The database table for this model object.
     */
    public static final Table table = new Table(Tts.class, Tts.properties, "tts", null);

    /**
     * Properties for this model object
     */
    public static final Property.LongProperty rowIdColumn;
    public static final Property.StringProperty uid;
    public static final Property.LongProperty createdAt;
    public static final Property.LongProperty updatedAt;
    public static final Property.StringProperty text;
    public static final Property.StringProperty asset;

    public static final ValuesStorage defaultValues;

    static {
        TableModelName tableModelName = new TableModelName(Tts.class, table.getName());
        rowIdColumn = new Property.LongProperty(tableModelName, "rowid");
        // Registers rowid as the row-id column, which getRowIdProperty returns below.
        table.setRowIdProperty(rowIdColumn);
        uid = new Property.StringProperty(tableModelName, "id", "PRIMARY KEY");
        createdAt = new Property.LongProperty(tableModelName, "createdAt");
        updatedAt = new Property.LongProperty(tableModelName, "updatedAt");
        // text and asset are both NOT NULL with no default, so every insert has to set them.
        text = new Property.StringProperty(tableModelName, "text", "NOT NULL");
        asset = new Property.StringProperty(tableModelName, "asset", "NOT NULL");

        properties[0] = rowIdColumn;
        properties[1] = uid;
        properties[2] = createdAt;
        properties[3] = updatedAt;
        properties[4] = text;
        properties[5] = asset;

        // No puts follow, so an unset column gets no fallback value from here.
        defaultValues = new Tts().newValuesStorage();
    }

    @Override
    public final List<String> getAssetList() {
        // Returns an immutable one-element list holding the asset path resolved against Tts.class.
        return Collections.singletonList(AssetRegistry.resolve(Tts.class, get(asset)));
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    @Override
    public final long getRowId() {
        return super.getRowId();
    }

    @Override
    public final TableModel setRowId(long id) {
        super.setRowId(id);
        return this;
    }

    @Override
    public final Property.LongProperty getRowIdProperty() {
        return rowIdColumn;
    }

    @Override
    public final AbstractModel clone() {
        return (Tts) super.clone();
    }

    @Override
    public final String getUid() {
        return get(uid);
    }

    @Override
    public final DateTime getUpdatedAt() {
        // An unset or null updatedAt gives null; otherwise the milliseconds become a DateTime in
        // Joda's default time zone.
        Long millis = containsNonNullValue(updatedAt) ? get(updatedAt) : null;
        return millis == null ? null : new DateTime(millis);
    }
}
