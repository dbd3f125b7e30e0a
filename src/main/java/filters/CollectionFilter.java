package filters;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import circle.CircleConfig;
import tasks.Continuation;
import tasks.Task;

/**
 * Keeps, of a loaded list, the entries the captured collection names. Kind 5: the circle configs
 * whose ids are in the collection, in list order.
 */
public final class CollectionFilter implements Continuation {
    public final Collection keys;
    public final int kind;

    public CollectionFilter(Collection keys, int kind) {
        this.keys = keys;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 5: {
                List<CircleConfig> configs = (List<CircleConfig>) task.getResult();
                return configs.stream()
                        .filter(config -> keys.contains(config.getId()))
                        .collect(Collectors.toList());
            }
            default:
                throw new IllegalStateException("CollectionFilter kind " + kind + " is not written");
        }
    }
}
