// Stand-in for squidb's com.yahoo.squidb.sql.Function (com.yahoo.squidb:squidb): an SQL function over fields.
package com.yahoo.squidb.sql;

public class Function<TYPE> extends Field<TYPE> {
    public Function(String expression) {
        super(expression);
    }

    public static <T> Function<T> max(Field<T> field) {
        return new Function<>("MAX(" + field.getExpression() + ")");
    }

    public static <T> Function<T> min(Field<T> field) {
        return new Function<>("MIN(" + field.getExpression() + ")");
    }

    public static <T> Function<T> sum(Field<T> field) {
        return new Function<>("SUM(" + field.getExpression() + ")");
    }

    public static Function<Integer> count() {
        return new Function<>("COUNT(*)");
    }
}
