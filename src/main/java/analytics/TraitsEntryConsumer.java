package analytics;

import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Copies trait entries one by one into the map that is sent as user properties.
 */
public final class TraitsEntryConsumer implements BiConsumer<String, Object> {
    public final AmplitudeTree tree;
    public final Map<String, Object> target;
    public final int kind;

    public TraitsEntryConsumer(AmplitudeTree tree, Map<String, Object> target, int kind) {
        this.tree = tree;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(String key, Object value) {
        target.put(key, value);
    }
}
