// Stand-in for squidb's com.yahoo.squidb.sql.Criterion (com.yahoo.squidb:squidb): a WHERE condition.
package com.yahoo.squidb.sql;

import java.util.ArrayList;
import java.util.List;

public abstract class Criterion {
    /** Matches every row. */
    public static final Criterion all = new Criterion() {
        @Override
        public void appendTo(SqlBuilder builder) {
            builder.sql.append("1");
        }
    };

    /** Matches no row. */
    public static final Criterion none = new Criterion() {
        @Override
        public void appendTo(SqlBuilder builder) {
            builder.sql.append("0");
        }
    };

    public abstract void appendTo(SqlBuilder builder);

    public Criterion and(Criterion criterion) {
        return and(this, new Criterion[] {criterion});
    }

    public Criterion or(Criterion criterion) {
        return or(this, new Criterion[] {criterion});
    }

    public Criterion negate() {
        return not(this);
    }

    public static Criterion and(Criterion criterion, Criterion... more) {
        return new Conjunction(" AND ", prepend(criterion, more));
    }

    public static Criterion and(List<Criterion> criteria) {
        return new Conjunction(" AND ", criteria.toArray(new Criterion[0]));
    }

    public static Criterion or(Criterion criterion, Criterion... more) {
        return new Conjunction(" OR ", prepend(criterion, more));
    }

    public static Criterion or(List<Criterion> criteria) {
        return new Conjunction(" OR ", criteria.toArray(new Criterion[0]));
    }

    public static Criterion not(final Criterion criterion) {
        return new Criterion() {
            @Override
            public void appendTo(SqlBuilder builder) {
                builder.sql.append("NOT (");
                criterion.appendTo(builder);
                builder.sql.append(')');
            }
        };
    }

    /** A condition written as raw SQL, without arguments. */
    public static Criterion fromRawSelection(final String selection) {
        // This stub takes only the raw text and binds no arguments; squidb's fromRawSelection also
        // takes an array of selection arguments.
        return new Criterion() {
            @Override
            public void appendTo(SqlBuilder builder) {
                builder.sql.append(selection);
            }
        };
    }

    private static Criterion[] prepend(Criterion first, Criterion[] more) {
        Criterion[] all = new Criterion[1 + (more == null ? 0 : more.length)];
        all[0] = first;
        if (more != null) {
            System.arraycopy(more, 0, all, 1, more.length);
        }
        return all;
    }

    @Override
    public String toString() {
        SqlBuilder builder = new SqlBuilder();
        appendTo(builder);
        return builder.getSqlString() + " " + builder.args;
    }

    private static final class Conjunction extends Criterion {
        private final String operator;
        private final List<Criterion> criteria;

        Conjunction(String operator, Criterion[] criteria) {
            this.operator = operator;
            this.criteria = new ArrayList<>();
            for (Criterion c : criteria) {
                if (c != null) {
                    this.criteria.add(c);
                }
            }
        }

        @Override
        public void appendTo(SqlBuilder builder) {
            if (criteria.isEmpty()) {
                builder.sql.append("1");
                return;
            }
            builder.sql.append('(');
            for (int i = 0; i < criteria.size(); i++) {
                if (i > 0) {
                    builder.sql.append(operator);
                }
                criteria.get(i).appendTo(builder);
            }
            builder.sql.append(')');
        }
    }
}
