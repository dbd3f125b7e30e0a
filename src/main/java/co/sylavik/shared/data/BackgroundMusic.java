/*
 * Maps one row of the backgroundmusic table through SquidB. The static block builds five column
 * properties, stores them in properties and on table, and captures an empty default ValuesStorage.
 * The instance methods read typed values out of the model's stored values for the Syncable
 * contract: the string uid, the update time converted from epoch milliseconds, and the music file
 * path resolved through AssetRegistry.
 */
package co.sylavik.shared.data;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

import app.scene.AssetRegistry;
import app.repository.Syncable;

public final class BackgroundMusic extends TableModel implements Syncable {

    /**
     * Declared before table because static fields initialise in textual order. Table receives this
     * array while its five slots are still null, and the static block fills them afterwards in the
     * order rowid, id, createdAt, updatedAt, file.
     */
    public static final Property<?>[] properties = new Property<?>[5];

    public static final Table table = new Table(BackgroundMusic.class, properties, "backgroundmusic", null);

    public static final Property.LongProperty rowIdColumn;

    public static final Property.StringProperty uidColumn;

    public static final Property.LongProperty createdAtColumn;

    public static final Property.LongProperty updatedAtColumn;

    public static final Property.StringProperty fileColumn;

    public static final ValuesStorage defaultValues;

    static {
        TableModelName tableModelName = new TableModelName(BackgroundMusic.class, table.getName());
        rowIdColumn = new Property.LongProperty(tableModelName, "rowid");
        // the SQLite rowid backs the row, while "id" holds the synced uid
        table.setRowIdProperty(rowIdColumn);
        uidColumn = new Property.StringProperty(tableModelName, "id", "PRIMARY KEY");
        createdAtColumn = new Property.LongProperty(tableModelName, "createdAt");
        updatedAtColumn = new Property.LongProperty(tableModelName, "updatedAt");
        fileColumn = new Property.StringProperty(tableModelName, "file", "NOT NULL");
        properties[0] = rowIdColumn;
        properties[1] = uidColumn;
        properties[2] = createdAtColumn;
        properties[3] = updatedAtColumn;
        properties[4] = fileColumn;
        // No defaults are added, so a new model holds only what the caller sets. The file column
        // is declared NOT NULL and has no default here.
        defaultValues = new BackgroundMusic().newValuesStorage();
    }

    @Override
    public AbstractModel clone() {
        return (BackgroundMusic) super.clone();
    }

    @Override
    public List<String> getAssetList() {
        // The stored value goes unchanged, with this class, to AssetRegistry.resolve. The result
        // is wrapped in an immutable single-element list, so callers cannot add to it or remove
        // from it.
        String filePath = get(fileColumn);
        String resolvedFilePath = AssetRegistry.resolve(BackgroundMusic.class, filePath);
        List<String> list = Collections.singletonList(resolvedFilePath);
        return list;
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
        return rowIdColumn;
    }

    @Override
    public String getUid() {
        return get(uidColumn);
    }

    @Override
    public DateTime getUpdatedAt() {
        // containsNonNullValue is checked first, so an absent or null value returns null instead
        // of reaching get. Otherwise the stored value is read as epoch milliseconds: for example,
        // 1000 becomes one second past the epoch.
        Long updatedAt = containsNonNullValue(updatedAtColumn) ? get(updatedAtColumn) : null;
        return updatedAt == null ? null : new DateTime(updatedAt);
    }

    @Override
    public TableModel setRowId(long rowId) {
        super.setRowId(rowId);
        return this;
    }
}
