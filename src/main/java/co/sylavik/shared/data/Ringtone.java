package co.sylavik.shared.data;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import app.scene.AssetRegistry;
import app.repository.Syncable;
import sql.ColumnDefinition;
import sql.ColumnDefinition.ColumnGroup;
import sql.ColumnDefinition.LongColumn;
import sql.TableAlias;
import sql.TableDefinition;

public final class Ringtone extends TableModel implements Syncable {
    public static final ColumnDefinition<?>[] columns;
    public static final TableDefinition table;
    public static final ColumnGroup fileProperty;
    public static final LongColumn rowIdProperty;
    public static final ColumnGroup uidProperty;
    public static final LongColumn createdAtProperty;
    public static final LongColumn updatedAtProperty;
    public static final ColumnGroup nameProperty;
    public static final ValuesStorage defaultValues;

    @Override // com.yahoo.squidb.data.TableModel
    public final LongColumn getRowIdProperty() {
        return rowIdProperty;
    }

    @Override // com.yahoo.squidb.data.AbstractModel
    public final AbstractModel clone() {
        return (Ringtone) super.clone();
    }

    @Override // com.yahoo.squidb.data.AbstractModel
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    @Override // app.repository.Syncable
    public final List<String> getAssetList() {
        // Yields exactly one asset path, derived from the file column. A null file is still passed
        // to the registry.
        return Collections.singletonList(AssetRegistry.getAssetPath(Ringtone.class, get(fileProperty)));
    }

    /**
     * Exposes the SQLite rowid, not the string uid, to Syncable callers.
     */
    @Override // app.repository.Syncable
    public final long getRowId() {
        return super.getRowId();
    }

    @Override // com.yahoo.squidb.data.TableModel
    public final TableModel setRowId(long rowId) {
        super.setRowId(rowId);
        return this;
    }

    static {
        ColumnDefinition<?>[] columnDefinitionArr = new ColumnDefinition[6];
        columns = columnDefinitionArr;
        TableDefinition tableDefinition = new TableDefinition(Ringtone.class, columnDefinitionArr, "ringtone", null);
        table = tableDefinition;
        TableAlias tableAlias = new TableAlias(Ringtone.class, tableDefinition.getName());
        LongColumn rowIdColumn = new LongColumn(tableAlias, "rowid");
        rowIdProperty = rowIdColumn;
        // The implicit "rowid" column is the row id; "id" holds the string uid.
        tableDefinition.setRowIdProperty(rowIdColumn);
        ColumnGroup uidColumn = new ColumnGroup(tableAlias, "id", "PRIMARY KEY");
        uidProperty = uidColumn;
        LongColumn createdAtColumn = new LongColumn(tableAlias, "createdAt");
        createdAtProperty = createdAtColumn;
        LongColumn updatedAtColumn = new LongColumn(tableAlias, "updatedAt");
        updatedAtProperty = updatedAtColumn;
        // name is NOT NULL with no default, and defaultValues holds nothing for it, so every
        // insert must set a name.
        ColumnGroup nameColumn = new ColumnGroup(tableAlias, "name", "NOT NULL");
        nameProperty = nameColumn;
        ColumnGroup fileColumn = new ColumnGroup(tableAlias, "file");
        fileProperty = fileColumn;
        columnDefinitionArr[0] = rowIdColumn;
        columnDefinitionArr[1] = uidColumn;
        columnDefinitionArr[2] = createdAtColumn;
        columnDefinitionArr[3] = updatedAtColumn;
        columnDefinitionArr[4] = nameColumn;
        columnDefinitionArr[5] = fileColumn;
        // No defaults are put, so no column has an in-memory default value.
        defaultValues = new Ringtone().newValuesStorage();
    }

    @Override // app.repository.Syncable
    public final String getUid() {
        return get(uidProperty);
    }

    @Override // app.repository.Syncable
    public final DateTime getUpdatedAt() {
        Object obj = null;
        // Stored as epoch milliseconds. A missing or null value yields null rather than a
        // DateTime.
        Long l = containsNonNullValue(updatedAtProperty) ? get(updatedAtProperty) : null;
        if (l != null) {
            obj = new DateTime(l);
        }
        return (DateTime) obj;
    }
}
