package queries;

import java.util.Objects;

import schema.ColumnSet;

/**
 * A query whose rows are grouped by the id in their first column; each row adds one entry of its
 * other two columns to that id's group.
 */
public final class GroupedQuery {
    /** The group id, then the two values of an entry. */
    public static final ColumnSet COLUMNS = new ColumnSet("id", "first", "second");

    private GroupedQuery() {
    }

    /** Reads a cursor of such rows into the reader's groups. */
    public interface CursorReader {
        Object apply(Object cursor);
    }

    /** One row's pair of values. */
    public static final class Entry {
        public final String first;
        public final String second;

        public Entry(String first, String second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Entry)) {
                return false;
            }
            Entry that = (Entry) o;
            return Objects.equals(first, that.first) && Objects.equals(second, that.second);
        }

        @Override
        public int hashCode() {
            return Objects.hash(first, second);
        }
    }
}
