package app.streak;

import co.sylavik.shared.data.enums.StreakState;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import schema.ColumnDefinition;
import schema.ColumnFactory;
import schema.TableDefinition;

public final class StreakRecord extends TableModel {
    public static final ColumnDefinition.Column idProperty;
    public static final ColumnDefinition.Column dateProperty;
    public static final ColumnDefinition.EnumColumn<StreakState> streakStateProperty;

    public static final ValuesStorage defaultValues;
    /**
     * The size must equal the number of columns assigned in the static block.
     */
    public static final ColumnDefinition<?>[] columns = new ColumnDefinition[4];
    /**
     * Field initializers run in textual order, so the table exists before the static block. The
     * array is still empty at this point and is filled afterwards.
     */
    public static final TableDefinition table = new TableDefinition(StreakRecord.class, columns, "streak", null);

    public final long currentRowId() {
        return super.getRowId();
    }

    @Override
    public final AbstractModel clone() {
        return (StreakRecord)super.clone();
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    @Override
    public final ColumnDefinition.Column getRowIdProperty() {
        return idProperty;
    }

    @Override
    public final TableModel setRowId(long j) {
        super.setRowId(j);
        return this;
    }

    static {
        ColumnFactory col_create = new ColumnFactory(StreakRecord.class, table.getName());
        idProperty = new ColumnDefinition.Column(col_create, "id", "PRIMARY KEY AUTOINCREMENT");
        // Registers id as the row-id column that getRowIdProperty also returns.
        table.setRowIdColumn(idProperty);
        dateProperty = new ColumnDefinition.Column(col_create, "date", "NOT NULL");
        streakStateProperty = new ColumnDefinition.EnumColumn<StreakState>(col_create, "streakState", "DEFAULT 'NONE'");
        // trophyLevel has no static field and is reachable only as columns[3].
        ColumnDefinition.IntegerColumn trophyLevelProperty = new ColumnDefinition.IntegerColumn(col_create, "trophyLevel", "DEFAULT 0");
        columns[0] = idProperty;
        columns[1] = dateProperty;
        columns[2] = streakStateProperty;
        columns[3] = trophyLevelProperty;

        // These defaults mirror the SQL DEFAULT clauses ('NONE' and 0), so an unsaved record reads
        // the same values as an inserted row.
        defaultValues = new StreakRecord().newValuesStorage();
        defaultValues.put(streakStateProperty.getName(), "NONE");
        defaultValues.put(trophyLevelProperty.getName(), 0);
    }
}
