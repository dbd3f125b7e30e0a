// Stand-in for squidb's com.yahoo.squidb.sql.Field (com.yahoo.squidb:squidb): a named SQL expression with comparison builders.
package com.yahoo.squidb.sql;

import java.util.Arrays;
import java.util.Collection;

public class Field<TYPE> {
    protected final String expression;
    protected final String alias;

    public Field(String expression) {
        this(expression, null);
    }

    public Field(String expression, String alias) {
        this.expression = expression;
        this.alias = alias;
    }

    /** The name a cursor reports for this field: its alias, or the expression itself. */
    public String getName() {
        return alias != null ? alias : expression;
    }

    public String getExpression() {
        return expression;
    }

    public boolean hasAlias() {
        return alias != null;
    }

    /** The select-list text: "expression AS alias" when aliased. */
    String selectionSql() {
        return alias != null && !alias.equals(expression) ? expression + " AS " + alias : expression;
    }

    /** Writes the expression; functions write their arguments as bound values. */
    public void appendExpression(SqlBuilder builder) {
        builder.sql.append(expression);
    }

    void appendSelection(SqlBuilder builder) {
        appendExpression(builder);
        if (alias != null && !alias.equals(expression)) {
            builder.sql.append(" AS ").append(alias);
        }
    }

    public Criterion eq(Object value) {
        return value == null ? isNull() : new BinaryCriterion(this, " = ", value);
    }

    public Criterion neq(Object value) {
        return value == null ? isNotNull() : new BinaryCriterion(this, " <> ", value);
    }

    public Criterion gt(Object value) {
        return new BinaryCriterion(this, " > ", value);
    }

    public Criterion gte(Object value) {
        return new BinaryCriterion(this, " >= ", value);
    }

    public Criterion lt(Object value) {
        return new BinaryCriterion(this, " < ", value);
    }

    public Criterion lte(Object value) {
        return new BinaryCriterion(this, " <= ", value);
    }

    /** SQL IS: like eq, but null-safe (NULL IS NULL holds). */
    public Criterion is(Object value) {
        return new BinaryCriterion(this, " IS ", value);
    }

    public Criterion isNull() {
        return new BinaryCriterion(this, " IS ", null);
    }

    public Criterion isNotNull() {
        return new BinaryCriterion(this, " IS NOT ", null);
    }

    public Criterion like(Object value) {
        return new BinaryCriterion(this, " LIKE ", value);
    }

    public Criterion between(final Object lower, final Object upper) {
        final Field<TYPE> self = this;
        return new Criterion() {
            @Override
            public void appendTo(SqlBuilder builder) {
                self.appendExpression(builder);
                builder.sql.append(" BETWEEN ");
                builder.appendValue(lower);
                builder.sql.append(" AND ");
                builder.appendValue(upper);
            }
        };
    }

    public Criterion in(Object... values) {
        return in(Arrays.asList(values));
    }

    public Criterion in(Collection<?> values) {
        return new InCriterion(this, " IN ", values, null);
    }

    public Criterion in(Query query) {
        return new InCriterion(this, " IN ", null, query);
    }

    public Criterion notIn(Object... values) {
        return notIn(Arrays.asList(values));
    }

    public Criterion notIn(Collection<?> values) {
        return new InCriterion(this, " NOT IN ", values, null);
    }

    public Criterion notIn(Query query) {
        return new InCriterion(this, " NOT IN ", null, query);
    }

    public Order asc() {
        return Order.asc(this);
    }

    public Order desc() {
        return Order.desc(this);
    }

    @Override
    public String toString() {
        return selectionSql();
    }

    static final class BinaryCriterion extends Criterion {
        final Field<?> field;
        final String operator;
        final Object value;

        BinaryCriterion(Field<?> field, String operator, Object value) {
            this.field = field;
            this.operator = operator;
            this.value = value;
        }

        @Override
        public void appendTo(SqlBuilder builder) {
            field.appendExpression(builder);
            builder.sql.append(operator);
            builder.appendValue(value);
        }
    }

    static final class InCriterion extends Criterion {
        final Field<?> field;
        final String operator;
        final Collection<?> values;
        final Query query;

        InCriterion(Field<?> field, String operator, Collection<?> values, Query query) {
            this.field = field;
            this.operator = operator;
            this.values = values;
            this.query = query;
        }

        @Override
        public void appendTo(SqlBuilder builder) {
            field.appendExpression(builder);
            builder.sql.append(operator);
            if (query != null) {
                builder.appendValue(query);
                return;
            }
            builder.sql.append('(');
            boolean first = true;
            for (Object v : values) {
                if (!first) {
                    builder.sql.append(", ");
                }
                first = false;
                builder.appendValue(v);
            }
            builder.sql.append(')');
        }
    }
}
