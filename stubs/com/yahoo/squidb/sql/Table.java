// Stand-in for squidb's com.yahoo.squidb.sql.Table (com.yahoo.squidb:squidb): a model's table and its columns.
package com.yahoo.squidb.sql;

import com.yahoo.squidb.data.TableModel;

public class Table extends SqlTable<TableModel> {
    private final Property<?>[] properties;
    private final String tableConstraint;
    private Property.LongProperty rowIdProperty;

    public Table(Class<? extends TableModel> modelClass, Property<?>[] properties, String name) {
        this(modelClass, properties, name, null);
    }

    /** The array may still be empty here; the model's static block fills it afterwards. */
    public Table(Class<? extends TableModel> modelClass, Property<?>[] properties, String name, String tableConstraint) {
        super(modelClass, name);
        this.properties = properties;
        this.tableConstraint = tableConstraint;
    }

    public Property<?>[] getProperties() {
        return properties;
    }

    public void setRowIdProperty(Property.LongProperty rowIdProperty) {
        this.rowIdProperty = rowIdProperty;
    }

    public Property.LongProperty getRowIdProperty() {
        return rowIdProperty;
    }

    public Index index(String name, Property<?>... columns) {
        return new Index(name, this, false, columns);
    }

    public Index uniqueIndex(String name, Property<?>... columns) {
        return new Index(name, this, true, columns);
    }

    /** CREATE TABLE for every column except the implicit rowid. */
    public String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append('(');
        boolean first = true;
        for (Property<?> p : properties) {
            if (p == null || "rowid".equalsIgnoreCase(p.getExpression())) {
                continue;
            }
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(p.columnSql());
        }
        if (tableConstraint != null && !tableConstraint.isEmpty()) {
            sql.append(", ").append(tableConstraint);
        }
        return sql.append(')').toString();
    }
}
