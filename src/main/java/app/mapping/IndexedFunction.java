package app.mapping;

import app.journal2.Choice;
import app.journal2.Option;

import java.util.Map;
import java.util.function.Function;

/**
 * Function selected by kind: 26 and 27 give a picture choice's value, 28 gives the tag of a map
 * entry's choice (a picture choice or a pill choice).
 */
public final class IndexedFunction implements Function {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 26:
            case 27:
                return ((Choice) obj).getValue();
            case 28:
                Object choice = ((Map.Entry) obj).getValue();
                return choice instanceof Option ? ((Option) choice).getTag() : ((Choice) choice).getTag();
            default:
                throw new IllegalStateException("No function of kind " + kind);
        }
    }
}
