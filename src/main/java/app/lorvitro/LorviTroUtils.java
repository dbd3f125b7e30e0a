/*
 * Cannot be instantiated: its constructor throws NullPointerException through throw null.
 */
package app.lorvitro;

public final class LorviTroUtils {
    public LorviTroUtils() {
        throw null;
    }
}
