/*
 * Immutable TextValue holding one string reference exactly as passed in.
 */
package app.payload2;

public final class TextLabel
implements TextValue {
    public final String value;

    public TextLabel(String string) {
        this.value = string;
    }
}
