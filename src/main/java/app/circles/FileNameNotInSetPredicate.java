/*
 * Rejects values whose key is in a set; kind chooses whether the key is the string itself, the
 * file name of a path, or the raw object.
 */
package app.circles;


import java.io.File;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Predicate that is true when a value, or the file name of a path, is not in the set.
 */
public final class FileNameNotInSetPredicate implements Predicate {

    public final int kind;
    public final Set names;

    public FileNameNotInSetPredicate(Set names, int kind) {
        this.kind = kind;
        this.names = names;
    }

    @Override
    public final boolean test(Object value) {
        int kind = this.kind;
        Set names = this.names;
        boolean contains;
        switch (kind) {
            case 0:
                // Kinds 0 and 1 cast to String, so another value type throws ClassCastException.
                contains = names.contains((String) value);
                break;
            case 1:
                {
                    String filename = (String) value;
                    // Only the last path segment is compared: "/a/b/c.txt" is tested as "c.txt".
                    contains = names.contains(new File(filename).getName());
                    break;
                }
            default:
                {
                    contains = names.contains(value);
                    break;
                }
        }
        return !contains;
    }
}
