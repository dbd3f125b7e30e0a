/*
 * Maps one row of the "ringtone" table to a SquiDB model and exposes it through Syncable: a string
 * uid, an update time and the asset paths to fetch. The SQLite rowid serves as the model's row id,
 * while the text "id" column is the primary key returned as the uid.
 */
package co.sylavik.shared.data;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import app.scene.AssetRegistry;
import app.repository.Syncable;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Property.StringProperty;
import com.yahoo.squidb.sql.Property.LongProperty;
import com.yahoo.squidb.sql.TableModelName;
import com.yahoo.squidb.sql.Table;

public final class Ringtone extends TableModel implements Syncable {
    public static final Property<?>[] columns;
    public static final Table table;
    public static final StringProperty fileProperty;
    public static final LongProperty rowIdProperty;
    public static final StringProperty uidProperty;
    public static final LongProperty createdAtProperty;
    public static final LongProperty updatedAtProperty;
    public static final StringProperty nameProperty;
    public static final ValuesStorage defaultValues;

    @Override // com.yahoo.squidb.data.TableModel
    public final LongProperty getRowIdProperty() {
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
        // Always a one-element list: the file column value is passed with this class to
        // AssetRegistry.resolve, and its result is the sole asset path.
        return Collections.singletonList(AssetRegistry.resolve(Ringtone.class, get(fileProperty)));
    }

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
        Property<?>[] columnDefinitionArr = new Property[6];
        columns = columnDefinitionArr;
        Table tableDefinition = new Table(Ringtone.class, columnDefinitionArr, "ringtone", null);
        table = tableDefinition;
        TableModelName tableAlias = new TableModelName(Ringtone.class, tableDefinition.getName());
        LongProperty rowIdColumn = new LongProperty(tableAlias, "rowid");
        rowIdProperty = rowIdColumn;
        // The implicit "rowid" column is the row id; "id" holds the string uid.
        tableDefinition.setRowIdProperty(rowIdColumn);
        StringProperty uidColumn = new StringProperty(tableAlias, "id", "PRIMARY KEY");
        uidProperty = uidColumn;
        LongProperty createdAtColumn = new LongProperty(tableAlias, "createdAt");
        createdAtProperty = createdAtColumn;
        LongProperty updatedAtColumn = new LongProperty(tableAlias, "updatedAt");
        updatedAtProperty = updatedAtColumn;
        // name is NOT NULL with no DEFAULT and no defaultValues entry, so an insert must set it or
        // SQLite rejects the row.
        StringProperty nameColumn = new StringProperty(tableAlias, "name", "NOT NULL");
        nameProperty = nameColumn;
        StringProperty fileColumn = new StringProperty(tableAlias, "file");
        fileProperty = fileColumn;
        columnDefinitionArr[0] = rowIdColumn;
        columnDefinitionArr[1] = uidColumn;
        columnDefinitionArr[2] = createdAtColumn;
        columnDefinitionArr[3] = updatedAtColumn;
        columnDefinitionArr[4] = nameColumn;
        columnDefinitionArr[5] = fileColumn;
        // Left empty because no column here declares a DEFAULT.
        defaultValues = new Ringtone().newValuesStorage();
    }

    @Override // app.repository.Syncable
    public final String getUid() {
        return get(uidProperty);
    }

    @Override // app.repository.Syncable
    public final DateTime getUpdatedAt() {
        Object obj = null;
        // Stored epoch milliseconds become a Joda DateTime; an unset or null updatedAt gives null
        // instead of throwing.
        Long l = containsNonNullValue(updatedAtProperty) ? get(updatedAtProperty) : null;
        if (l != null) {
            obj = new DateTime(l);
        }
        return (DateTime) obj;
    }
}
