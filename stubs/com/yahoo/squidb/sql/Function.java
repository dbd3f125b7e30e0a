// Stand-in for squidb's com.yahoo.squidb.sql.Function (com.yahoo.squidb:squidb): an SQL function over fields.
package com.yahoo.squidb.sql;

public class Function<TYPE> extends Field<TYPE> {
    private final String name;
    private final String separator;
    private final Object[] args;

    /** name(arg, ...) when separator is null, else (arg separator arg ...). */
    private Function(String name, String separator, Object... args) {
        super(describe(name, separator, args));
        this.name = name;
        this.separator = separator;
        this.args = args;
    }

    private static String describe(String name, String separator, Object[] args) {
        StringBuilder sb = new StringBuilder(separator == null ? name + "(" : "(");
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                sb.append(separator == null ? ", " : separator);
            }
            sb.append(args[i] instanceof Field ? ((Field<?>) args[i]).getExpression() : "?");
        }
        return sb.append(')').toString();
    }

    @Override
    public void appendExpression(SqlBuilder builder) {
        builder.sql.append(separator == null ? name + "(" : "(");
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                builder.sql.append(separator == null ? ", " : separator);
            }
            builder.appendValue(args[i]);
        }
        builder.sql.append(')');
    }

    public static <T> Function<T> max(Field<T> field) {
        return new Function<>("MAX", null, field);
    }

    public static <T> Function<T> min(Field<T> field) {
        return new Function<>("MIN", null, field);
    }

    public static <T> Function<T> sum(Field<T> field) {
        return new Function<>("SUM", null, field);
    }

    public static Function<Integer> count() {
        return new Function<>("COUNT", null, new Field<>("*"));
    }

    /** (a & b & ...): fields as columns, other values bound. */
    public static Function<Integer> bitwiseAnd(Object... args) {
        return new Function<>(null, " & ", args);
    }
}
