/*
 * Defines the SquiDB table model for the "joinedcircle" table, one row per circle keyed by
 * circleId, holding a join time, an FCM topic name, two boolean flags and a CircleOrigin. The
 * static initializer must run in a fixed order: the Table first, then the properties that need its
 * name, then the column array and the shared default values. The instance methods only hand back
 * these statics or defer to TableModel.
 */
package app.circles6;


import app.circles.model.CircleOrigin;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Property.BooleanProperty;
import com.yahoo.squidb.sql.Property.StringProperty;
import com.yahoo.squidb.sql.Property.EnumProperty;
import com.yahoo.squidb.sql.Property.LongProperty;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public final class JoinedCircleTable extends TableModel {

    public static final Table tableInfo;

    public static final LongProperty rowId;
    public static final StringProperty circleId;
    public static final LongProperty joinedAt;
    public static final StringProperty fcmTopicName;
    public static final BooleanProperty notificationsEnabled;
    public static final BooleanProperty enrolledOnBackend;
    public static final EnumProperty<CircleOrigin> origin;

    public static final ValuesStorage defaultValues;

    public static final Property<?>[] columns;

    static {
        // Created with seven empty slots and passed to the Table on the next line, before any
        // property exists; the slots are filled in place further down.
        columns = new Property[7];

        tableInfo = new Table(JoinedCircleTable.class, columns, "joinedcircle", null);
        // Every property below is built from this name, so tableInfo has to exist before them.
        TableModelName table = new TableModelName(JoinedCircleTable.class, tableInfo.getName());

        // Maps to SQLite's implicit rowid column and is registered as the table's row id property.
        rowId = new LongProperty(table, "rowid");
        tableInfo.setRowIdProperty(rowId);
        // Has no DEFAULT clause, like joinedAt, so neither gets an entry in defaultValues.
        circleId = new Property.StringProperty(table, "circleId", "PRIMARY KEY");
        joinedAt = new LongProperty(table, "joinedAt");
        fcmTopicName = new StringProperty(table, "fcmTopicName", "DEFAULT ''");
        notificationsEnabled = new BooleanProperty(table, "notificationsEnabled", "DEFAULT 0");
        enrolledOnBackend = new BooleanProperty(table, "enrolledOnBackend", "DEFAULT 0");
        origin = new EnumProperty<CircleOrigin>(table, "origin", "DEFAULT 'UNKNOWN'");

        columns[0] = rowId;
        columns[1] = circleId;
        columns[2] = joinedAt;
        columns[3] = fcmTopicName;
        columns[4] = notificationsEnabled;
        columns[5] = enrolledOnBackend;
        columns[6] = origin;

        // Filled to match the SQL DEFAULT clauses: "", FALSE, FALSE and the enum's name "UNKNOWN"
        // as a string.
        defaultValues = new JoinedCircleTable().newValuesStorage();

        defaultValues.put(JoinedCircleTable.fcmTopicName.getName(), "");
        defaultValues.put(JoinedCircleTable.notificationsEnabled.getName(), Boolean.FALSE);
        defaultValues.put(JoinedCircleTable.enrolledOnBackend.getName(), Boolean.FALSE);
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
        // Every instance returns this same static object, so a change made through one model is
        // seen by all.
        return defaultValues;
    }

    @Override
    public final LongProperty getRowIdProperty() {
        return rowId;
    }

    @Override
    public final AbstractModel clone() {
        return (JoinedCircleTable) super.clone();
    }
}
