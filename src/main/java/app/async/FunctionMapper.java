package app.async;

import java.util.function.Function;

import items.ItemMapper;
import items.MappedItem;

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
                // Anything that is not a MappedItem throws ClassCastException here.
                MappedItem item = (MappedItem) object;


                int i = ItemMapper.CLASS_INIT;

                return item;
        }
    }
}
