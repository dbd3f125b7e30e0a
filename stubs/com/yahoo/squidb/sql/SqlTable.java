// Stand-in for squidb's com.yahoo.squidb.sql.SqlTable (com.yahoo.squidb:squidb): anything rows are read from.
package com.yahoo.squidb.sql;

import com.yahoo.squidb.data.AbstractModel;

public abstract class SqlTable<T extends AbstractModel> {
    protected final Class<? extends T> modelClass;
    protected final String name;

    protected SqlTable(Class<? extends T> modelClass, String name) {
        this.modelClass = modelClass;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Class<? extends T> getModelClass() {
        return modelClass;
    }

    @Override
    public String toString() {
        return name;
    }
}
