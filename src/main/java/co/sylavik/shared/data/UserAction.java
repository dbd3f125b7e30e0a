package co.sylavik.shared.data;

import co.sylavik.shared.data.enums.ActionType;
import org.joda.time.DateTime;

/**
 * An action of a given type taken by the user at a given date, linked to a user habit and a ritual.
 */
public final class UserAction extends com.yahoo.squidb.data.TableModel {
    /**
     * Filled in the static block below in declaration order. The array size must equal the number
     * of columns assigned there.
     */
    public static final nc0.z_2<?>[] columns = new nc0.z_2[5];
    public static final nc0.e0_2 table = new nc0.e0_2(UserAction.class, columns, "useraction", null);
    public static final nc0.z_2.d_2 idField;
    public static final nc0.z_2.b_2<ActionType> actionTypeField;
    public static final nc0.z_2.d_2 dateField;
    public static final nc0.z_2.d_2 userhabitIdField;
    public static final nc0.z_2.d_2 ritualIdField;

    public static final com.yahoo.squidb.data.ValuesStorage defaultValues;

    static {
        nc0.f0_2 columnFactory = new nc0.f0_2(UserAction.class, table.f());
        idField = new nc0.z_2.d_2(columnFactory, "id", "PRIMARY KEY AUTOINCREMENT");
        table.j(idField);
        actionTypeField = new nc0.z_2.b_2<ActionType>(columnFactory, "actionType");
        dateField = new nc0.z_2.d_2(columnFactory, "date");
        userhabitIdField = new nc0.z_2.d_2(columnFactory, "userhabit_id");
        ritualIdField = new nc0.z_2.d_2(columnFactory, "ritual_id");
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
    public final nc0.z_2.d_2 getRowIdProperty() {
        return idField;
    }

    @Override
    public final com.yahoo.squidb.data.TableModel setRowId(long itemId) {
        super.setRowId(itemId);
        return this;
    }

    /**
     * The column stores the enum constant's name. Renaming a constant makes valueOf throw
     * IllegalArgumentException for rows saved under the old name. A null column gives null.
     */
    public final ActionType getActionType() {
        String rawValue = get(actionTypeField);
        return rawValue == null ? null : ActionType.valueOf(rawValue);
    }

    /**
     * The column stores epoch milliseconds, so a stored 1000 becomes one second after the epoch in
     * the default time zone. A missing or null column gives null.
     */
    public final DateTime getDate() {
        Long dateTimestamp = containsNonNullValue(dateField) ? get(dateField) : null;
        return dateTimestamp != null ? new DateTime(dateTimestamp) : null;
    }

    /**
     * Writes the constant's name so getActionType can read it back with valueOf.
     */
    public final void setActionType(ActionType actionType) {
        String actionTypeID = actionType == null ? null : actionType.name();
        set(actionTypeField, actionTypeID);
    }

    public final void setDate(DateTime date) {
        set(dateField, date == null ? null : date.getMillis());
    }

    @Override
    public final com.yahoo.squidb.data.AbstractModel clone() {
        return (UserAction) super.clone();
    }

    @Override
    public final String toString() {
        com.google.common.base.MoreObjects.ToStringHelper describer = com.google.common.base.MoreObjects.toStringHelper(this);
        describer.b(getId());
        describer.c(getActionType(), "actionType");
        describer.c(getDate(), "date");
        return describer.toString();
    }

    @Override
    public final com.yahoo.squidb.data.ValuesStorage getDefaultValues() {
        return defaultValues;
    }
}
