/*
 * Immutable property value that carries a single primitive long.
 */
package value;

public final class LongValue implements PropertyValue {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }
}
