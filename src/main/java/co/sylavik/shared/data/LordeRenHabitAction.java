/*
 * Maps one row of the skillgoalhabitaction table through SquidB, keyed by an autoincrementing id.
 * Each row stores a date as epoch milliseconds and the numeric id of a stat row. getDate turns the
 * stored milliseconds back into a DateTime, or returns null when none is stored.
 */
package co.sylavik.shared.data;

import org.joda.time.DateTime;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

/**
 * One row per recorded action, linked to a LordeRenHabitStat through lordeRenHabitStat_id.
 */
public final class LordeRenHabitAction extends TableModel {

    public static final Property<?>[] properties = new Property<?>[3];

    /**
     * The table name differs from the class name, so the schema and queries use
     * skillgoalhabitaction.
     */
    public static final Table table = new Table(LordeRenHabitAction.class, properties, "skillgoalhabitaction", null);

    public static final Property.LongProperty idColumn;

    public static final Property.LongProperty dateColumn;

    public static final Property.LongProperty lordeRenHabitStatIdColumn;

    public static final ValuesStorage defaultValues;

    static {
        TableModelName tableModelName = new TableModelName(LordeRenHabitAction.class, table.getName());
        idColumn = new Property.LongProperty(tableModelName, "id", "PRIMARY KEY AUTOINCREMENT");
        table.setRowIdProperty(idColumn);
        dateColumn = new Property.LongProperty(tableModelName, "date");
        // Holds a long, the same type as the id of LordeRenHabitStat.
        lordeRenHabitStatIdColumn = new Property.LongProperty(tableModelName, "lordeRenHabitStat_id");
        properties[0] = idColumn;
        properties[1] = dateColumn;
        properties[2] = lordeRenHabitStatIdColumn;
        defaultValues = new LordeRenHabitAction().newValuesStorage();
    }

    public DateTime getDate() {
        // An absent or null date returns null; for example, a stored 60000 becomes one minute past
        // the epoch.
        Long date = containsNonNullValue(dateColumn) ? get(dateColumn) : null;
        return date == null ? null : new DateTime(date);
    }

    public long getRowIdValue() {
        // Exposes the base row id, which is the id column because getRowIdProperty returns
        // idColumn.
        return super.getRowId();
    }

    @Override
    public AbstractModel clone() {
        return (LordeRenHabitAction) super.clone();
    }

    @Override
    public ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    @Override
    public Property.LongProperty getRowIdProperty() {
        return idColumn;
    }

    @Override
    public TableModel setRowId(long rowId) {
        super.setRowId(rowId);
        return this;
    }
}
