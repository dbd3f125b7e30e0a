package selectors;

import java.util.List;

import circle.CircleConfig;
import tasks.Continuation;
import tasks.Task;

/**
 * Selects one entry of a loaded list by the captured key. Kind 3: the circle config whose id is
 * the key; the task fails (NoSuchElementException) when the list has none, as the lookup's callers
 * take a failure for "no such circle".
 */
public final class ValueSelector implements Continuation {
    public final String key;
    public final int kind;

    public ValueSelector(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 3: {
                List<CircleConfig> configs = (List<CircleConfig>) task.getResult();
                return configs.stream()
                        .filter(config -> key.equals(config.getId()))
                        .findFirst()
                        .orElseThrow(() -> new java.util.NoSuchElementException("No circle with id " + key));
            }
            default:
                throw new IllegalStateException("ValueSelector kind " + kind + " is not written");
        }
    }
}
