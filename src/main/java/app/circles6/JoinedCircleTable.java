package app.circles6;

import android.support.v4.media.session.f_2;

import circles.CircleOrigin;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import dbschema.ColumnDefinition;
import dbschema.ColumnDefinition.BooleanColumn;
import dbschema.ColumnDefinition.ColumnGroup;
import dbschema.ColumnDefinition.EnumColumn;
import dbschema.ColumnDefinition.LongColumn;
import dbschema.TableDefinition;
import dbschema.TableSchema;

/**
 * Model for the "joinedcircle" table. Its columns and defaults are built once, in the static
 * block.
 */
public final class JoinedCircleTable extends TableModel {

    public static final TableDefinition tableInfo;

    public static final LongColumn rowId;
    public static final ColumnGroup circleId;
    public static final LongColumn joinedAt;
    public static final ColumnGroup fcmTopicName;
    public static final BooleanColumn notificationsEnabled;
    public static final BooleanColumn enrolledOnBackend;
    public static final EnumColumn<CircleOrigin> origin;

    public static final ValuesStorage defaultValues;

    public static final ColumnDefinition<?>[] columns;

    static {
        // The size must equal the seven columns assigned below. tableInfo receives this same array
        // before it is filled.
        columns = new ColumnDefinition[7];

        tableInfo = new TableDefinition(JoinedCircleTable.class, columns, "joinedcircle", null);
        TableSchema table = new TableSchema(JoinedCircleTable.class, tableInfo.getTableName());

        rowId = new LongColumn(table, "rowid");
        // circleId carries the PRIMARY KEY constraint.
        circleId = f_2.j(tableInfo, rowId, table, "circleId", "PRIMARY KEY");
        joinedAt = new LongColumn(table, "joinedAt");
        fcmTopicName = new ColumnGroup(table, "fcmTopicName", "DEFAULT ''");
        notificationsEnabled = new BooleanColumn(table, "notificationsEnabled", "DEFAULT 0");
        enrolledOnBackend = new BooleanColumn(table, "enrolledOnBackend", "DEFAULT 0");
        origin = new EnumColumn<CircleOrigin>(table, "origin", "DEFAULT 'UNKNOWN'");

        // Each column takes its own slot, so a new column needs a larger array above.
        columns[0] = rowId;
        columns[1] = circleId;
        columns[2] = joinedAt;
        columns[3] = fcmTopicName;
        columns[4] = notificationsEnabled;
        columns[5] = enrolledOnBackend;
        columns[6] = origin;

        // Built after the columns, because the keys come from their getName. The values mirror the
        // SQL DEFAULT clauses: "" topic, false flags, origin "UNKNOWN".
        defaultValues = new JoinedCircleTable().newValuesStorage();

        defaultValues.put(JoinedCircleTable.fcmTopicName.getName(), "");
        defaultValues.put(JoinedCircleTable.notificationsEnabled.getName(), Boolean.FALSE);
        defaultValues.put(JoinedCircleTable.enrolledOnBackend.getName(), Boolean.FALSE);
        // Stored as the string "UNKNOWN", matching the column default; changing one requires
        // changing the other.
        defaultValues.put(JoinedCircleTable.origin.getName(), "UNKNOWN");
    }

    @Override
    public final TableModel setRowId(long rowId) {
        super.setRowId(rowId);
        return this;
    }

    @Override
    public final long getRowId() {
        return super.getRowId();
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        // Every model returns this one shared instance.
        return defaultValues;
    }

    @Override
    public final LongColumn getRowIdProperty() {
        return rowId;
    }

    @Override
    public final AbstractModel clone() {
        return (JoinedCircleTable) super.clone();
    }
}
