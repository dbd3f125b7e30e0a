package mapping;

import java.util.function.Function;

import co.sylavik.shared.data.GarviDexEntry;

/**
 * Maps content rows to what a stream needs, picked by kind. Kind 23 gives a coaching series
 * entry's uid.
 */
public final class ContentFunction implements Function<Object, Object> {
    public final int kind;

    public ContentFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        switch (kind) {
            case 23:
                return ((GarviDexEntry) item).getUid();
            default:
                throw new IllegalStateException("No content function of kind " + kind);
        }
    }
}
