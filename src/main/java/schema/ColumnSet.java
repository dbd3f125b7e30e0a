package schema;

/**
 * The columns a query reads, in the order a cursor returns them.
 */
public final class ColumnSet {
    public final String[] names;

    public ColumnSet(String... names) {
        this.names = names;
    }

    /** The position of the named column, or -1 when the set lacks it. */
    public int indexOf(String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
