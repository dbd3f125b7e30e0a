// Stand-in for squidb's com.yahoo.squidb.sql.Index (com.yahoo.squidb:squidb): a table index.
package com.yahoo.squidb.sql;

public final class Index {
    private final String name;
    private final Table table;
    private final boolean unique;
    private final Property<?>[] properties;

    public Index(String name, Table table, Property<?>... properties) {
        this(name, table, false, properties);
    }

    public Index(String name, Table table, boolean unique, Property<?>... properties) {
        this.name = name;
        this.table = table;
        this.unique = unique;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public String createIndexSql() {
        StringBuilder sql = new StringBuilder("CREATE ").append(unique ? "UNIQUE " : "")
                .append("INDEX IF NOT EXISTS ").append(name).append(" ON ").append(table.getName()).append('(');
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(properties[i].getExpression());
        }
        return sql.append(')').toString();
    }
}
