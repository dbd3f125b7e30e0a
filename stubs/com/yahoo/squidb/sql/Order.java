// Stand-in for squidb's com.yahoo.squidb.sql.Order (com.yahoo.squidb:squidb): one ORDER BY term.
package com.yahoo.squidb.sql;

public final class Order {
    private final Object expression;
    private final String direction;
    private final Object[] arrayOrder;

    private Order(Object expression, String direction, Object[] arrayOrder) {
        this.expression = expression;
        this.direction = direction;
        this.arrayOrder = arrayOrder;
    }

    public static Order asc(Object expression) {
        return new Order(expression, " ASC", null);
    }

    public static Order desc(Object expression) {
        return new Order(expression, " DESC", null);
    }

    /** A raw ordering expression such as "RANDOM()". */
    public static Order fromExpression(String expression) {
        return new Order(expression, "", null);
    }

    /** Orders rows by the position of the field's value in the given array; other values come last. */
    public static <T> Order byArray(Field<T> field, T[] order) {
        return new Order(field, "", order);
    }

    private void appendExpression(SqlBuilder builder) {
        if (expression instanceof Field) {
            ((Field<?>) expression).appendExpression(builder);
        } else {
            builder.sql.append(expression);
        }
    }

    void appendTo(SqlBuilder builder) {
        if (arrayOrder == null) {
            appendExpression(builder);
            builder.sql.append(direction);
            return;
        }
        if (arrayOrder.length == 0) {
            builder.sql.append("0");
            return;
        }
        builder.sql.append("(CASE ");
        appendExpression(builder);
        for (int i = 0; i < arrayOrder.length; i++) {
            builder.sql.append(" WHEN ");
            builder.appendValue(arrayOrder[i]);
            builder.sql.append(" THEN ").append(i);
        }
        builder.sql.append(" ELSE ").append(arrayOrder.length).append(" END)");
    }
}
