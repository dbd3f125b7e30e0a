package rxutil;

/**
 * A set of objects kept in an open-addressing table with linear probing; keys and mask are public
 * so that callers can probe it themselves, and removeEntry takes out the entry found at a slot.
 * Null is not allowed as a key.
 */
public final class OpenHashSet<T> {
    private static final int INT_PHI = 0x9E3779B9;

    public final float loadFactor;
    public int mask;
    public int size;
    public int maxSize;
    public Object[] keys;

    public OpenHashSet() {
        this(16, 0.75f);
    }

    public OpenHashSet(int capacity, float loadFactor) {
        this.loadFactor = loadFactor;
        int c = Integer.highestOneBit(Math.max(capacity, 2) - 1) << 1;
        this.mask = c - 1;
        this.maxSize = (int) (loadFactor * c);
        this.keys = new Object[c];
    }

    /** Adds the value; false when it is already present. */
    public boolean add(T value) {
        Object[] a = keys;
        int m = mask;
        int pos = mix(value.hashCode()) & m;
        Object current = a[pos];
        if (current != null) {
            if (current.equals(value)) {
                return false;
            }
            for (;;) {
                pos = (pos + 1) & m;
                current = a[pos];
                if (current == null) {
                    break;
                }
                if (current.equals(value)) {
                    return false;
                }
            }
        }
        a[pos] = value;
        if (++size >= maxSize) {
            rehash();
        }
        return true;
    }

    /** Removes the entry at slot pos and moves later entries of the same probe run back. */
    public boolean removeEntry(int pos, int m, Object[] a) {
        size--;
        for (;;) {
            int last = pos;
            pos = (pos + 1) & m;
            Object current;
            for (;;) {
                current = a[pos];
                if (current == null) {
                    a[last] = null;
                    return true;
                }
                int slot = mix(current.hashCode()) & m;
                if (last <= pos ? (last >= slot || slot > pos) : (last >= slot && slot > pos)) {
                    break;
                }
                pos = (pos + 1) & m;
            }
            a[last] = current;
        }
    }

    private void rehash() {
        Object[] a = keys;
        int i = a.length;
        int newCap = i << 1;
        int m = newCap - 1;
        Object[] b = new Object[newCap];
        for (int j = size; j-- != 0; ) {
            while (a[--i] == null) { }
            int pos = mix(a[i].hashCode()) & m;
            if (b[pos] != null) {
                do {
                    pos = (pos + 1) & m;
                } while (b[pos] != null);
            }
            b[pos] = a[i];
        }
        this.mask = m;
        this.maxSize = (int) (newCap * loadFactor);
        this.keys = b;
    }

    private static int mix(int x) {
        int h = x * INT_PHI;
        return h ^ (h >>> 16);
    }
}
