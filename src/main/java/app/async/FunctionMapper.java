package app.async;

import java.util.function.Function;

/**
 * Mapping function; {@code kind} 0 parses a string to an integer, any other kind passes the item through.
 */
public final class FunctionMapper implements Function {
    public final int kind;

    public FunctionMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object object) {
        switch (kind) {
            case 0: {
                // Throws NumberFormatException on null or non-numeric text such as "1.2". A
                // leading '+' or '-' is accepted.
                return Integer.parseInt((String) object);
            }
            default:
                // Callers pass items of different types (kinds 2, 4, 23), so the item is passed
                // through uncast.
                return object;
        }
    }
}
