/*
 * Maps the interactionholder table to a squidb model for a scheduled interaction reminder. The
 * static block builds the table and its seven columns, five of which get public handles.
 * deviceToken and scheduleState exist only as locals, so they are part of the table schema but can
 * be read or written only by their column names. No column gets a Java-side default.
 */
package co.sylavik.shared.data;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public final class InteractionReminderSpec extends TableModel {

    /**
     * The database table for this model object.
     */
    public static final Table table;

    /**
     * Properties for this model object
     */
    public static final Property.LongProperty rowIdColumn;
    public static final Property.StringProperty uid;
    public static final Property.StringProperty interaction;
    public static final Property.LongProperty scheduledTime;
    public static final Property.BooleanProperty isPartOfCampaign;

    public static final ValuesStorage defaultValues;

    static {
        // Unlike the other models, the array is local; it is handed to the Table before being
        // filled, and the Table keeps that same array, so the slot assignments below still define
        // its columns.
        Property<?>[] properties = new Property[7];
        table = new Table(InteractionReminderSpec.class, properties, "interactionholder", null);
        TableModelName tableModelName = new TableModelName(InteractionReminderSpec.class, table.getName());
        rowIdColumn = new Property.LongProperty(tableModelName, "rowid");
        table.setRowIdProperty(rowIdColumn);
        uid = new Property.StringProperty(tableModelName, "id", "PRIMARY KEY");
        interaction = new Property.StringProperty(tableModelName, "interaction");
        // Created as a local, so this column is in the schema through properties[3] but has no
        // static field.
        Property.StringProperty deviceToken = new Property.StringProperty(tableModelName, "deviceToken");
        scheduledTime = new Property.LongProperty(tableModelName, "scheduledTime");
        isPartOfCampaign = new Property.BooleanProperty(tableModelName, "isPartOfCampaign");
        // Same as deviceToken: it is part of the schema through properties[6] only and can be
        // reached only by its column name.
        Property.EnumProperty scheduleState = new Property.EnumProperty(tableModelName, "scheduleState");

        properties[0] = rowIdColumn;
        properties[1] = uid;
        properties[2] = interaction;
        properties[3] = deviceToken;
        properties[4] = scheduledTime;
        properties[5] = isPartOfCampaign;
        properties[6] = scheduleState;

        // Left empty, since nothing is put, so unset columns have no default here.
        defaultValues = new InteractionReminderSpec().newValuesStorage();
    }

    @Override
    public final long getRowId() {
        return super.getRowId();
    }

    @Override
    public final TableModel setRowId(long id) {
        super.setRowId(id);
        return this;
    }

    @Override
    public final Property.LongProperty getRowIdProperty() {
        return rowIdColumn;
    }

    @Override
    public final AbstractModel clone() {
        return (InteractionReminderSpec) super.clone();
    }

    @Override
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    @Override
    public final String toString() {
        // Prints uid, interaction, scheduledTime and isPartOfCampaign; the two columns without
        // fields are not shown.
        return "InteractionReminderSpec{" +
                "uid=" + this.get(uid) +
                ", interaction='" + this.get(interaction) + '\'' +
                ", scheduledTime=" + this.get(scheduledTime) +
                ", isPartOfCampaign=" + this.get(isPartOfCampaign) +
                '}';
    }
}
