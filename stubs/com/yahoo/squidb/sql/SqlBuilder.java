// Stand-in for squidb's com.yahoo.squidb.sql.SqlBuilder (com.yahoo.squidb:squidb): SQL text with bound arguments.
package com.yahoo.squidb.sql;

import java.util.ArrayList;
import java.util.List;

public final class SqlBuilder {
    public final StringBuilder sql = new StringBuilder();
    public final List<Object> args = new ArrayList<>();

    /** Appends a value as a bound argument, a sub-query inline, a field as its expression, null as NULL. */
    void appendValue(Object value) {
        if (value == null) {
            sql.append("NULL");
        } else if (value instanceof Field) {
            ((Field<?>) value).appendExpression(this);
        } else if (value instanceof Query) {
            sql.append('(');
            ((Query) value).appendTo(this);
            sql.append(')');
        } else if (value instanceof Boolean) {
            sql.append('?');
            args.add(((Boolean) value) ? 1 : 0);
        } else if (value instanceof Enum) {
            sql.append('?');
            args.add(((Enum<?>) value).name());
        } else {
            sql.append('?');
            args.add(value);
        }
    }

    public String getSqlString() {
        return sql.toString();
    }

    public Object[] getArgs() {
        return args.toArray();
    }

    /** The arguments as strings, for SQLiteDatabase.rawQuery. */
    public String[] getStringArgs() {
        String[] out = new String[args.size()];
        for (int i = 0; i < out.length; i++) {
            Object a = args.get(i);
            out[i] = a == null ? null : String.valueOf(a);
        }
        return out;
    }
}
