/*
 * Maps one row of the skillgoalhabitstat table through SquidB, keyed by an autoincrementing id.
 * Each row holds a habit id, first and last done times, and a streak count. The two times are
 * stored as epoch milliseconds and converted both ways by paired getters and setters, with null
 * passing through as null. The row points at a LordeRen through that record's string uid.
 */
package co.sylavik.shared.data;

import org.joda.time.DateTime;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public final class LordeRenHabitStat extends TableModel {

    public static final Property<?>[] properties = new Property<?>[6];

    public static final Table table = new Table(LordeRenHabitStat.class, properties, "skillgoalhabitstat", null);

    public static final Property.LongProperty idColumn;

    public static final Property.StringProperty habitIdColumn;

    public static final Property.LongProperty lastDoneColumn;

    public static final Property.LongProperty firstDoneColumn;

    public static final Property.IntegerProperty streakColumn;

    /**
     * Holds a string, the same type as the uid of LordeRen, not a numeric row id.
     */
    public static final Property.StringProperty lordeRenId;

    public static final ValuesStorage defaultValues;

    static {
        TableModelName tableModelName = new TableModelName(LordeRenHabitStat.class, table.getName());
        idColumn = new Property.LongProperty(tableModelName, "id", "PRIMARY KEY AUTOINCREMENT");
        table.setRowIdProperty(idColumn);
        habitIdColumn = new Property.StringProperty(tableModelName, "habitId");
        lastDoneColumn = new Property.LongProperty(tableModelName, "lastDone");
        firstDoneColumn = new Property.LongProperty(tableModelName, "firstDone");
        // streak is DEFAULT 0 in SQL and also 0 in defaultValues below, stored as an Integer to
        // match the IntegerProperty.
        streakColumn = new Property.IntegerProperty(tableModelName, "streak", "DEFAULT 0");
        lordeRenId = new Property.StringProperty(tableModelName, "lordeRen_id");
        properties[0] = idColumn;
        properties[1] = habitIdColumn;
        properties[2] = lastDoneColumn;
        properties[3] = firstDoneColumn;
        properties[4] = streakColumn;
        properties[5] = lordeRenId;
        defaultValues = new LordeRenHabitStat().newValuesStorage();
        defaultValues.put(streakColumn.getName(), 0);
    }

    public DateTime getFirstDone() {
        // An absent or null firstDone yields null. Otherwise the stored milliseconds become a
        // DateTime, so calling setFirstDone and then getFirstDone returns the same instant.
        Long time = containsNonNullValue(firstDoneColumn) ? get(firstDoneColumn) : null;
        return time == null ? null : new DateTime(time);
    }

    public DateTime getLastDone() {
        Long time = containsNonNullValue(lastDoneColumn) ? get(lastDoneColumn) : null;
        return time == null ? null : new DateTime(time);
    }

    public long getRowIdValue() {
        return super.getRowId();
    }

    @Override
    public AbstractModel clone() {
        return (LordeRenHabitStat) super.clone();
    }

    /**
     * Stores getMillis, so only the instant is kept and the DateTime's time zone is not stored;
     * passing null clears the column.
     */
    public void setFirstDone(DateTime firstDone) {
        set(firstDoneColumn, firstDone == null ? null : firstDone.getMillis());
    }

    /**
     * Stores lastDone the same way as setFirstDone: epoch milliseconds, or null to clear the
     * column.
     */
    public void setLastDone(DateTime lastDone) {
        set(lastDoneColumn, lastDone == null ? null : lastDone.getMillis());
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
