/*
 * apply casts its raw argument by kind. The caller must pass a List for 28 and a Map.Entry for 29,
 * or the cast throws ClassCastException.
 */
package lambdas;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Function selected by kind: 28 streams a list, 29 gives a map entry's key.
 */
public final class SwitchFunction implements Function {
    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 28:
                return ((List) obj).stream();
            case 29:
                return ((Map.Entry) obj).getKey();
            default:
                // An unknown kind fails at the first apply, not at construction.
                throw new IllegalStateException("No function of kind " + kind);
        }
    }
}
