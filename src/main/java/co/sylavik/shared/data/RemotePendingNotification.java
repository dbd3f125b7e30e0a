/*
 * Maps one row of the "remotependingnotification" table to a SquiDB model. The static block
 * defines eight columns and the defaults once per class load; the instance side exposes the row id
 * and a toString that reads each column through the inherited get. The notification channel is
 * kept in the type column as an enum name string.
 */
package co.sylavik.shared.data;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import co.sylavik.shared.data.enums.NotificationChannel;
import util.ObjectDescriber;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Property.BooleanProperty;
import com.yahoo.squidb.sql.Property.StringProperty;
import com.yahoo.squidb.sql.Property.EnumProperty;
import com.yahoo.squidb.sql.Property.LongProperty;
import com.yahoo.squidb.sql.TableModelName;
import com.yahoo.squidb.sql.Table;

public final class RemotePendingNotification extends TableModel {
    public static final Property<?>[] columns;
    public static final Table table;
    public static final LongProperty idProperty;
    public static final StringProperty notificationIdProperty;
    public static final StringProperty exclusionConditionProperty;
    public static final BooleanProperty isCancelledProperty;
    public static final EnumProperty<NotificationChannel> typeProperty;
    public static final LongProperty timestampProperty;
    public static final ValuesStorage defaultValues;

    @Override // com.yahoo.squidb.data.TableModel
    public final LongProperty getRowIdProperty() {
        return idProperty;
    }

    @Override // com.yahoo.squidb.data.AbstractModel
    public final AbstractModel clone() {
        return (RemotePendingNotification) super.clone();
    }

    @Override // com.yahoo.squidb.data.AbstractModel
    public final ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    public final long getId() {
        return super.getRowId();
    }

    @Override // com.yahoo.squidb.data.TableModel
    public final TableModel setRowId(long rowId) {
        super.setRowId(rowId);
        return this;
    }

    @Override
    public final String toString() {
        ObjectDescriber.Builder builder = ObjectDescriber.of(this);
        builder.addValue(super.getRowId());
        // type is read twice: a null column gives null, otherwise valueOf turns the stored name
        // back into a NotificationChannel and throws IllegalArgumentException for a name the enum
        // does not have.
        builder.add(get(typeProperty) == null ? null : NotificationChannel.valueOf((String) get(typeProperty)), "type");
        builder.add((String) get(notificationIdProperty), "notificationId");
        builder.add((String) get(exclusionConditionProperty), "exclusionCondition");
        builder.add((Boolean) get(isCancelledProperty), "isCancelled");
        builder.add((Long) get(timestampProperty), "timestamp");
        return builder.toString();
    }

    static {
        // Eight slots; createdAt and updatedAt are built as locals and placed only in this array,
        // so they are table columns with no static property or accessor in this class.
        Property<?>[] columnDefinitionArr = new Property[8];
        columns = columnDefinitionArr;
        Table tableDefinition = new Table(RemotePendingNotification.class, columnDefinitionArr, "remotependingnotification", null);
        table = tableDefinition;
        TableModelName tableAlias = new TableModelName(RemotePendingNotification.class, tableDefinition.getName());
        // The AUTOINCREMENT id is the SquiDB row id, so getId and setRowId act on this column.
        LongProperty idColumn = new LongProperty(tableAlias, "id", "PRIMARY KEY AUTOINCREMENT");
        idProperty = idColumn;
        tableDefinition.setRowIdProperty(idColumn);
        LongProperty createdAtColumn = new LongProperty(tableAlias, "createdAt");
        LongProperty updatedAtColumn = new LongProperty(tableAlias, "updatedAt");
        // Its SQL DEFAULT is mirrored by the defaultValues entry below, so an unsaved model and a
        // freshly inserted row agree.
        StringProperty notificationIdColumn = new StringProperty(tableAlias, "notificationId", "DEFAULT ''");
        notificationIdProperty = notificationIdColumn;
        StringProperty exclusionConditionColumn = new StringProperty(tableAlias, "exclusionCondition");
        exclusionConditionProperty = exclusionConditionColumn;
        BooleanProperty isCancelledColumn = new BooleanProperty(tableAlias, "isCancelled", "DEFAULT 0");
        isCancelledProperty = isCancelledColumn;
        EnumProperty<NotificationChannel> typeColumn = new EnumProperty<>(tableAlias, "type");
        typeProperty = typeColumn;
        LongProperty timestampColumn = new LongProperty(tableAlias, "timestamp");
        timestampProperty = timestampColumn;
        columnDefinitionArr[0] = idColumn;
        columnDefinitionArr[1] = createdAtColumn;
        columnDefinitionArr[2] = updatedAtColumn;
        columnDefinitionArr[3] = notificationIdColumn;
        columnDefinitionArr[4] = exclusionConditionColumn;
        columnDefinitionArr[5] = isCancelledColumn;
        columnDefinitionArr[6] = typeColumn;
        columnDefinitionArr[7] = timestampColumn;
        // Only notificationId and isCancelled get default entries; exclusionCondition, type and
        // timestamp have none, so before they are set or loaded no default covers them.
        ValuesStorage newValuesStorage = new RemotePendingNotification().newValuesStorage();
        defaultValues = newValuesStorage;
        newValuesStorage.put(notificationIdProperty.getName(), "");
        defaultValues.put(isCancelledProperty.getName(), Boolean.FALSE);
    }
}
