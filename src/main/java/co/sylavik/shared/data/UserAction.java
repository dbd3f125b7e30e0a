/*
 * Maps one row of the useraction table through SquiDB: five columns, with id as the auto-increment
 * row id. The action type is kept as the enum constant's name and the date as epoch milliseconds.
 * The getters and setters convert between these stored forms and ActionType or Joda DateTime,
 * passing null through in both directions. The user habit and ritual ids are stored but have no
 * accessors here.
 */
package co.sylavik.shared.data;

import co.sylavik.shared.data.enums.ActionType;
import org.joda.time.DateTime;
import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

/**
 * An action of a given type taken by the user at a given date, linked to a user habit and a ritual.
 */
public final class UserAction extends TableModel {
    public static final Property<?>[] columns = new Property[5];
    public static final Table table = new Table(UserAction.class, columns, "useraction", null);
    public static final Property.LongProperty idField;
    public static final Property.EnumProperty<ActionType> actionTypeField;
    public static final Property.LongProperty dateField;
    public static final Property.LongProperty userhabitIdField;
    public static final Property.LongProperty ritualIdField;

    public static final ValuesStorage defaultValues;

    static {
        TableModelName columnFactory = new TableModelName(UserAction.class, table.getName());
        idField = new Property.LongProperty(columnFactory, "id", "PRIMARY KEY AUTOINCREMENT");
        table.setRowIdProperty(idField);
        actionTypeField = new Property.EnumProperty<ActionType>(columnFactory, "actionType");
        dateField = new Property.LongProperty(columnFactory, "date");
        userhabitIdField = new Property.LongProperty(columnFactory, "userhabit_id");
        ritualIdField = new Property.LongProperty(columnFactory, "ritual_id");
        columns[0] = idField;
        columns[1] = actionTypeField;
        columns[2] = dateField;
        columns[3] = userhabitIdField;
        columns[4] = ritualIdField;
        defaultValues = new UserAction().newValuesStorage();
    }

    public final long getId() {
        return super.getRowId();
    }

    @Override
    public final Property.LongProperty getRowIdProperty() {
        return idField;
    }

    @Override
    public final TableModel setRowId(long itemId) {
        super.setRowId(itemId);
        return this;
    }

    public final ActionType getActionType() {
        String rawValue = get(actionTypeField);
        // valueOf throws IllegalArgumentException if the stored text is not the name of an
        // ActionType constant.
        return rawValue == null ? null : ActionType.valueOf(rawValue);
    }

    public final DateTime getDate() {
        // Checking containsNonNullValue first turns both an absent and a null column into a null
        // result; a stored 0 gives the DateTime at the epoch.
        Long dateTimestamp = containsNonNullValue(dateField) ? get(dateField) : null;
        return dateTimestamp != null ? new DateTime(dateTimestamp) : null;
    }

    public final void setActionType(ActionType actionType) {
        // Stores name(), so values written here are exactly what getActionType can parse back.
        String actionTypeID = actionType == null ? null : actionType.name();
        set(actionTypeField, actionTypeID);
    }

    /**
     * Stores getMillis(): for example, a DateTime at 1000 ms past the epoch is written as 1000.
     * The zone is not stored, so getDate rebuilds the value in the default zone.
     */
    public final void setDate(DateTime date) {
        set(dateField, date == null ? null : date.getMillis());
    }

    @Override
    public final AbstractModel clone() {
        return (UserAction) super.clone();
    }

    @Override
    public final String toString() {
        com.google.common.base.MoreObjects.ToStringHelper describer = com.google.common.base.MoreObjects.toStringHelper(this);
        describer.add("id", getId());
        describer.add("actionType", getActionType());
        describer.add("date", getDate());
        return describer.toString();
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }
}
