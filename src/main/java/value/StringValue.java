/*
 * Immutable property value that carries a single string, possibly null.
 */
package value;

public final class StringValue implements PropertyValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }
}
