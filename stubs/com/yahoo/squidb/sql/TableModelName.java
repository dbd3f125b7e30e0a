// Stand-in for squidb's com.yahoo.squidb.sql.TableModelName (com.yahoo.squidb:squidb): a model class with its table name.
package com.yahoo.squidb.sql;

import com.yahoo.squidb.data.AbstractModel;

public final class TableModelName {
    public final Class<? extends AbstractModel> modelClass;
    public final String tableName;

    public TableModelName(Class<? extends AbstractModel> modelClass, String tableName) {
        this.modelClass = modelClass;
        this.tableName = tableName;
    }
}
