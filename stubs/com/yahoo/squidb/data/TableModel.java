// Stand-in for squidb's com.yahoo.squidb.data.TableModel (com.yahoo.squidb:squidb): a model stored in a table row.
package com.yahoo.squidb.data;

import com.yahoo.squidb.sql.Property.LongProperty;

public abstract class TableModel extends AbstractModel {
    public static final String ROWID = "rowid";
    public static final long NO_ID = 0;

    public abstract LongProperty getRowIdProperty();

    public long getRowId() {
        LongProperty rowIdProperty = getRowIdProperty();
        if (containsNonNullValue(rowIdProperty)) {
            return get(rowIdProperty);
        }
        return NO_ID;
    }

    public TableModel setRowId(long rowId) {
        if (rowId == NO_ID) {
            clearValue(getRowIdProperty());
        } else {
            set(getRowIdProperty(), rowId);
        }
        return this;
    }

    public boolean isSaved() {
        return getRowId() != NO_ID;
    }
}
