/*
 * Immutable TextValue holding a single string as given, null included.
 */
package app.payload2;

public final class TextEvent
implements TextValue {
    public final String value;

    public TextEvent(String string) {
        this.value = string;
    }
}
