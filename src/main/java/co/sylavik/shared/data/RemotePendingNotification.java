package co.sylavik.shared.data;

import com.yahoo.squidb.data.AbstractModel;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;

import co.sylavik.shared.data.enums.NotificationChannel;
import util.ObjectDescriber;
import sql.ColumnDefinition;
import sql.ColumnDefinition.BooleanColumn;
import sql.ColumnDefinition.ColumnGroup;
import sql.ColumnDefinition.EnumColumn;
import sql.ColumnDefinition.LongColumn;
import sql.TableAlias;
import sql.TableDefinition;

public final class RemotePendingNotification extends TableModel {
    public static final ColumnDefinition<?>[] columns;
    public static final TableDefinition table;
    public static final LongColumn idProperty;
    public static final ColumnGroup notificationIdProperty;
    public static final ColumnGroup exclusionConditionProperty;
    public static final BooleanColumn isCancelledProperty;
    public static final EnumColumn<NotificationChannel> typeProperty;
    public static final LongColumn timestampProperty;
    public static final ValuesStorage defaultValues;

    @Override // com.yahoo.squidb.data.TableModel
    public final LongColumn getRowIdProperty() {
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
        // The channel is stored by enum name. A name no longer in NotificationChannel makes
        // valueOf throw, so printing such a row fails.
        builder.add(get(typeProperty) == null ? null : NotificationChannel.valueOf((String) get(typeProperty)), "type");
        builder.add((String) get(notificationIdProperty), "notificationId");
        builder.add((String) get(exclusionConditionProperty), "exclusionCondition");
        builder.add((Boolean) get(isCancelledProperty), "isCancelled");
        builder.add((Long) get(timestampProperty), "timestamp");
        return builder.toString();
    }

    static {
        // The length must equal the eight columns assigned below, in table order.
        ColumnDefinition<?>[] columnDefinitionArr = new ColumnDefinition[8];
        columns = columnDefinitionArr;
        TableDefinition tableDefinition = new TableDefinition(RemotePendingNotification.class, columnDefinitionArr, "remotependingnotification", null);
        table = tableDefinition;
        TableAlias tableAlias = new TableAlias(RemotePendingNotification.class, tableDefinition.getName());
        LongColumn idColumn = new LongColumn(tableAlias, "id", "PRIMARY KEY AUTOINCREMENT");
        idProperty = idColumn;
        tableDefinition.setRowIdProperty(idColumn);
        // createdAt and updatedAt belong to the table but have no public property. They are
        // reachable only through the columns array.
        LongColumn createdAtColumn = new LongColumn(tableAlias, "createdAt");
        LongColumn updatedAtColumn = new LongColumn(tableAlias, "updatedAt");
        ColumnGroup notificationIdColumn = new ColumnGroup(tableAlias, "notificationId", "DEFAULT ''");
        notificationIdProperty = notificationIdColumn;
        ColumnGroup exclusionConditionColumn = new ColumnGroup(tableAlias, "exclusionCondition");
        exclusionConditionProperty = exclusionConditionColumn;
        BooleanColumn isCancelledColumn = new BooleanColumn(tableAlias, "isCancelled", "DEFAULT 0");
        isCancelledProperty = isCancelledColumn;
        EnumColumn<NotificationChannel> typeColumn = new EnumColumn<>(tableAlias, "type");
        typeProperty = typeColumn;
        LongColumn timestampColumn = new LongColumn(tableAlias, "timestamp");
        timestampProperty = timestampColumn;
        columnDefinitionArr[0] = idColumn;
        columnDefinitionArr[1] = createdAtColumn;
        columnDefinitionArr[2] = updatedAtColumn;
        columnDefinitionArr[3] = notificationIdColumn;
        columnDefinitionArr[4] = exclusionConditionColumn;
        columnDefinitionArr[5] = isCancelledColumn;
        columnDefinitionArr[6] = typeColumn;
        columnDefinitionArr[7] = timestampColumn;
        ValuesStorage newValuesStorage = new RemotePendingNotification().newValuesStorage();
        defaultValues = newValuesStorage;
        // Matches DEFAULT '' on notificationId, so an unsaved model reads an empty id rather than
        // null. exclusionCondition, type and timestamp get no default here.
        newValuesStorage.put(notificationIdProperty.getName(), "");
        defaultValues.put(isCancelledProperty.getName(), Boolean.FALSE);
    }
}
