// Stand-in for squidb's com.yahoo.squidb.sql.Delete (com.yahoo.squidb:squidb): a DELETE statement builder.
package com.yahoo.squidb.sql;

import java.util.ArrayList;
import java.util.List;

public final class Delete {
    private final Table table;
    private final List<Criterion> criteria = new ArrayList<>();

    private Delete(Table table) {
        this.table = table;
    }

    public static Delete from(Table table) {
        return new Delete(table);
    }

    public Delete where(Criterion criterion) {
        if (criterion != null) {
            criteria.add(criterion);
        }
        return this;
    }

    public Table getTable() {
        return table;
    }

    /** The WHERE clause without the keyword, or null for every row; arguments go into the builder. */
    public String whereClause(SqlBuilder builder) {
        if (criteria.isEmpty()) {
            return null;
        }
        Criterion.and(criteria).appendTo(builder);
        return builder.getSqlString();
    }
}
