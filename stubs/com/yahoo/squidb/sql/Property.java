// Stand-in for squidb's com.yahoo.squidb.sql.Property (com.yahoo.squidb:squidb): a typed table column of a model.
package com.yahoo.squidb.sql;

import android.database.Cursor;

public abstract class Property<TYPE> extends Field<TYPE> {
    public final TableModelName tableModelName;
    public final String columnDefinition;

    protected Property(TableModelName tableModelName, String columnName, String alias, String columnDefinition) {
        super(columnName, alias);
        this.tableModelName = tableModelName;
        this.columnDefinition = columnDefinition;
    }

    /** Set for a property read from a function's result (fromFunction). */
    protected Function<?> function;

    @Override
    public void appendExpression(SqlBuilder builder) {
        if (function != null) {
            function.appendExpression(builder);
        } else {
            super.appendExpression(builder);
        }
    }

    public String getColumnDefinition() {
        return columnDefinition;
    }

    /** The SQLite column type used in CREATE TABLE. */
    protected abstract String sqlType();

    /** Brings a stored or cursor value to this property's Java type. */
    public abstract TYPE coerce(Object value);

    /** Reads this property's value at the given cursor column, null for SQL NULL. */
    public Object readFrom(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : coerce(cursor.getString(index));
    }

    /** "name TYPE constraints" for CREATE TABLE and ALTER TABLE ADD COLUMN. */
    public String columnSql() {
        String def = columnDefinition == null || columnDefinition.isEmpty() ? "" : " " + columnDefinition;
        return expression + " " + sqlType() + def;
    }

    public static class IntegerProperty extends Property<Integer> {
        public IntegerProperty(TableModelName tableModelName, String name) {
            this(tableModelName, name, null);
        }

        public IntegerProperty(TableModelName tableModelName, String name, String columnDefinition) {
            super(tableModelName, name, null, columnDefinition);
        }

        private IntegerProperty(String expression, String alias) {
            super(null, expression, alias, null);
        }

        /** A function's result selected under the given name. */
        public static IntegerProperty fromFunction(Function<?> function, String selectAs) {
            IntegerProperty property = new IntegerProperty(function.getExpression(), selectAs);
            property.function = function;
            return property;
        }

        @Override
        protected String sqlType() {
            return "INTEGER";
        }

        @Override
        public Integer coerce(Object value) {
            if (value == null || value instanceof Integer) {
                return (Integer) value;
            }
            if (value instanceof Boolean) {
                return ((Boolean) value) ? 1 : 0;
            }
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            return Integer.valueOf(String.valueOf(value));
        }

        @Override
        public Object readFrom(Cursor cursor, int index) {
            return cursor.isNull(index) ? null : cursor.getInt(index);
        }
    }

    public static class LongProperty extends Property<Long> {
        public LongProperty(TableModelName tableModelName, String name) {
            this(tableModelName, name, null);
        }

        public LongProperty(TableModelName tableModelName, String name, String columnDefinition) {
            super(tableModelName, name, null, columnDefinition);
        }

        private LongProperty(String expression, String alias) {
            super(null, expression, alias, null);
        }

        public static LongProperty fromFunction(Function<?> function, String selectAs) {
            LongProperty property = new LongProperty(function.getExpression(), selectAs);
            property.function = function;
            return property;
        }

        @Override
        protected String sqlType() {
            return "INTEGER";
        }

        @Override
        public Long coerce(Object value) {
            if (value == null || value instanceof Long) {
                return (Long) value;
            }
            if (value instanceof Boolean) {
                return ((Boolean) value) ? 1L : 0L;
            }
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            return Long.valueOf(String.valueOf(value));
        }

        @Override
        public Object readFrom(Cursor cursor, int index) {
            return cursor.isNull(index) ? null : cursor.getLong(index);
        }
    }

    public static class DoubleProperty extends Property<Double> {
        public DoubleProperty(TableModelName tableModelName, String name) {
            this(tableModelName, name, null);
        }

        public DoubleProperty(TableModelName tableModelName, String name, String columnDefinition) {
            super(tableModelName, name, null, columnDefinition);
        }

        @Override
        protected String sqlType() {
            return "REAL";
        }

        @Override
        public Double coerce(Object value) {
            if (value == null || value instanceof Double) {
                return (Double) value;
            }
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
            return Double.valueOf(String.valueOf(value));
        }

        @Override
        public Object readFrom(Cursor cursor, int index) {
            return cursor.isNull(index) ? null : cursor.getDouble(index);
        }
    }

    public static class StringProperty extends Property<String> {
        public StringProperty(TableModelName tableModelName, String name) {
            this(tableModelName, name, null);
        }

        public StringProperty(TableModelName tableModelName, String name, String columnDefinition) {
            super(tableModelName, name, null, columnDefinition);
        }

        @Override
        protected String sqlType() {
            return "TEXT";
        }

        @Override
        public String coerce(Object value) {
            return value == null ? null : String.valueOf(value);
        }

        @Override
        public Object readFrom(Cursor cursor, int index) {
            return cursor.isNull(index) ? null : cursor.getString(index);
        }
    }

    public static class BooleanProperty extends Property<Boolean> {
        public BooleanProperty(TableModelName tableModelName, String name) {
            this(tableModelName, name, null);
        }

        public BooleanProperty(TableModelName tableModelName, String name, String columnDefinition) {
            super(tableModelName, name, null, columnDefinition);
        }

        public Criterion isTrue() {
            return neq(0);
        }

        public Criterion isFalse() {
            return eq(0);
        }

        @Override
        protected String sqlType() {
            return "INTEGER";
        }

        @Override
        public Boolean coerce(Object value) {
            if (value == null || value instanceof Boolean) {
                return (Boolean) value;
            }
            if (value instanceof Number) {
                return ((Number) value).intValue() != 0;
            }
            String s = String.valueOf(value);
            return "true".equalsIgnoreCase(s) || (!"false".equalsIgnoreCase(s) && !"0".equals(s));
        }

        @Override
        public Object readFrom(Cursor cursor, int index) {
            return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
        }
    }

    /** An enum column, stored as the constant's name. */
    public static class EnumProperty<T extends Enum<T>> extends Property<String> {
        public EnumProperty(TableModelName tableModelName, String name) {
            this(tableModelName, name, null);
        }

        public EnumProperty(TableModelName tableModelName, String name, String columnDefinition) {
            super(tableModelName, name, null, columnDefinition);
        }

        @Override
        protected String sqlType() {
            return "TEXT";
        }

        @Override
        public String coerce(Object value) {
            if (value instanceof Enum) {
                return ((Enum<?>) value).name();
            }
            return value == null ? null : String.valueOf(value);
        }

        @Override
        public Object readFrom(Cursor cursor, int index) {
            return cursor.isNull(index) ? null : cursor.getString(index);
        }
    }

    public static class BlobProperty extends Property<byte[]> {
        public BlobProperty(TableModelName tableModelName, String name) {
            this(tableModelName, name, null);
        }

        public BlobProperty(TableModelName tableModelName, String name, String columnDefinition) {
            super(tableModelName, name, null, columnDefinition);
        }

        @Override
        protected String sqlType() {
            return "BLOB";
        }

        @Override
        public byte[] coerce(Object value) {
            return (byte[]) value;
        }

        @Override
        public Object readFrom(Cursor cursor, int index) {
            return cursor.isNull(index) ? null : cursor.getBlob(index);
        }
    }
}
