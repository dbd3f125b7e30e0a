package functions;

import java.util.function.Function;

import journal.JournalConfig;

/**
 * Gives the key an item is stored under in a map, picked by kind. Kind 8 keys a journal config by
 * its config hash code.
 */
public final class KeyFunctions implements Function<Object, Object> {
    public final int kind;

    public KeyFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        switch (kind) {
            case 8:
                return Integer.valueOf(((JournalConfig) item).getConfigHashCode());
            default:
                throw new IllegalStateException("No key function of kind " + kind);
        }
    }
}
