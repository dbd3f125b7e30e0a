// Stand-in for squidb's com.yahoo.squidb.sql.Query (com.yahoo.squidb:squidb): a SELECT statement builder.
package com.yahoo.squidb.sql;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Query {
    private final List<Field<?>> fields = new ArrayList<>();
    private SqlTable<?> table;
    private final List<Criterion> criteria = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private int limit = -1;
    private int offset = 0;
    private boolean distinct = false;

    private Query(List<Field<?>> fields) {
        if (fields != null) {
            this.fields.addAll(fields);
        }
    }

    public static Query select(Field<?>... fields) {
        return new Query(fields == null ? null : Arrays.asList(fields));
    }

    public static Query select(List<Field<?>> fields) {
        return new Query(fields);
    }

    public Query from(SqlTable<?> table) {
        this.table = table;
        return this;
    }

    public Query where(Criterion criterion) {
        if (criterion != null) {
            criteria.add(criterion);
        }
        return this;
    }

    public Query orderBy(Order... orders) {
        Collections.addAll(this.orders, orders);
        return this;
    }

    public Query limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Query limit(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
        return this;
    }

    public Query distinct() {
        this.distinct = true;
        return this;
    }

    public Query offset(int offset) {
        this.offset = offset;
        return this;
    }

    public boolean hasTable() {
        return table != null;
    }

    public SqlTable<?> getTable() {
        return table;
    }

    public List<Field<?>> getFields() {
        return Collections.unmodifiableList(fields);
    }

    /** The table to read from: the one given to from(), else the table of the first selected property. */
    private String tableName() {
        if (table != null) {
            return table.getName();
        }
        for (Field<?> f : fields) {
            if (f instanceof Property && ((Property<?>) f).tableModelName != null) {
                return ((Property<?>) f).tableModelName.tableName;
            }
        }
        return null;
    }

    void appendTo(SqlBuilder builder) {
        builder.sql.append(distinct ? "SELECT DISTINCT " : "SELECT ");
        if (fields.isEmpty()) {
            builder.sql.append('*');
        }
        for (int i = 0; i < fields.size(); i++) {
            if (i > 0) {
                builder.sql.append(", ");
            }
            fields.get(i).appendSelection(builder);
        }
        String from = tableName();
        if (from != null) {
            builder.sql.append(" FROM ").append(from);
        }
        if (!criteria.isEmpty()) {
            builder.sql.append(" WHERE ");
            Criterion.and(criteria).appendTo(builder);
        }
        if (!orders.isEmpty()) {
            builder.sql.append(" ORDER BY ");
            for (int i = 0; i < orders.size(); i++) {
                if (i > 0) {
                    builder.sql.append(", ");
                }
                orders.get(i).appendTo(builder);
            }
        }
        if (limit >= 0 || offset > 0) {
            builder.sql.append(" LIMIT ").append(limit);
            if (offset > 0) {
                builder.sql.append(" OFFSET ").append(offset);
            }
        }
    }

    /**
     * This stub compiles with no argument and returns the builder itself, while squidb's compile
     * takes an argument and returns a compiled statement object.
     */
    public SqlBuilder compile() {
        SqlBuilder builder = new SqlBuilder();
        appendTo(builder);
        return builder;
    }

    @Override
    public String toString() {
        SqlBuilder builder = compile();
        return builder.getSqlString() + " " + builder.args;
    }
}
