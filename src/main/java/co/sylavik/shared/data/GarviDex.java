/*
 * Maps one row of the garviDex table through SquidB and exposes it to the Syncable contract. The
 * static block defines thirteen columns, plus defaults that repeat the SQL DEFAULT clauses for
 * position, isHidden and lastSeenAt. Title and color are read straight from stored values. The
 * stored image path is resolved through AssetRegistry, both for getImagePath and for the single
 * entry of getAssetList.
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

/**
 * A synced coaching series. Its table name "garviDex" is mixed case, unlike the other
 * tables.
 */
public final class GarviDex extends TableModel implements Syncable {

    public static final Property<?>[] properties = new Property<?>[13];

    public static final Table table = new Table(GarviDex.class, properties, "garviDex", null);

    public static final Property.LongProperty rowIdColumn;

    public final static Property.StringProperty uidColumn;

    public final static Property.StringProperty titleColumn;

    public final static Property.StringProperty subtitleColumn;

    public final static Property.StringProperty imageColumn;

    public final static Property.StringProperty dashVideoColumn;

    public final static Property.StringProperty hlsVideoColumn;

    public final static Property.StringProperty colorColumn;

    public final static Property.IntegerProperty positionColumn;

    public final static Property.BooleanProperty isHiddenColumn;

    public final static Property.LongProperty createdAtColumn;

    public final static Property.LongProperty updatedAtColumn;

    public final static Property.LongProperty lastSeenAtColumn;

    public static final ValuesStorage defaultValues;

    static {
        TableModelName tableModelName = new TableModelName(GarviDex.class, table.getName());
        rowIdColumn = new Property.LongProperty(tableModelName, "rowid");
        // the SQLite rowid backs the row, while "id" holds the synced uid
        table.setRowIdProperty(rowIdColumn);
        uidColumn = new Property.StringProperty(tableModelName, "id", "PRIMARY KEY");
        titleColumn = new Property.StringProperty(tableModelName, "title", "NOT NULL");
        subtitleColumn = new Property.StringProperty(tableModelName, "subtitle", "NOT NULL");
        imageColumn = new Property.StringProperty(tableModelName, "image", "NOT NULL");
        // Unlike title, subtitle, image and color, dashVideo and hlsVideo have no NOT NULL
        // constraint, so either may be absent in stored rows.
        dashVideoColumn = new Property.StringProperty(tableModelName, "dashVideo");
        hlsVideoColumn = new Property.StringProperty(tableModelName, "hlsVideo");
        colorColumn = new Property.StringProperty(tableModelName, "color", "NOT NULL");
        positionColumn = new Property.IntegerProperty(tableModelName, "position", "DEFAULT 1");
        isHiddenColumn = new Property.BooleanProperty(tableModelName, "isHidden", "DEFAULT 0");
        createdAtColumn = new Property.LongProperty(tableModelName, "createdAt");
        updatedAtColumn = new Property.LongProperty(tableModelName, "updatedAt");
        lastSeenAtColumn = new Property.LongProperty(tableModelName, "lastSeenAt", "DEFAULT 0");
        properties[0] = rowIdColumn;
        properties[1] = uidColumn;
        properties[2] = titleColumn;
        properties[3] = subtitleColumn;
        properties[4] = imageColumn;
        properties[5] = dashVideoColumn;
        properties[6] = hlsVideoColumn;
        properties[7] = colorColumn;
        properties[8] = positionColumn;
        properties[9] = isHiddenColumn;
        properties[10] = createdAtColumn;
        properties[11] = updatedAtColumn;
        properties[12] = lastSeenAtColumn;
        defaultValues = new GarviDex().newValuesStorage();
        // The boxed types match each property: an Integer for the IntegerProperty position and a
        // Long 0L for the LongProperty lastSeenAt. This keeps the model's defaults equal to the
        // schema's DEFAULT 1, DEFAULT 0 and DEFAULT 0.
        defaultValues.put(positionColumn.getName(), 1);
        defaultValues.put(isHiddenColumn.getName(), Boolean.FALSE);
        defaultValues.put(lastSeenAtColumn.getName(), 0L);
    }

    public String getColor() {
        return get(colorColumn);
    }

    public String getImagePath() {
        // Resolves on every call with no caching, so a change to the stored image is picked up on
        // the next read. getAssetList goes through this method rather than resolving on its own.
        return AssetRegistry.resolve(GarviDex.class, get(imageColumn));
    }

    public String getTitle() {
        return get(titleColumn);
    }

    @Override
    public AbstractModel clone() {
        return (GarviDex) super.clone();
    }

    @Override
    public List<String> getAssetList() {
        return Collections.singletonList(getImagePath());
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
        // An absent or null updatedAt returns null instead of a DateTime at time zero. A stored
        // 86400000 becomes a DateTime one day after the epoch.
        Long updatedAt = containsNonNullValue(updatedAtColumn) ? get(updatedAtColumn) : null;
        return updatedAt == null ? null : new DateTime(updatedAt);
    }

    @Override
    public TableModel setRowId(long rowId) {
        super.setRowId(rowId);
        return this;
    }
}
