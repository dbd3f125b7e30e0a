package transforms;

import java.util.List;
import java.util.stream.Collectors;

import circle.CircleConfig;
import tasks.Continuation;
import tasks.Task;

/**
 * Transforms a loaded result by index. Index 21: of the configured circles, those the user joins
 * by default.
 */
public final class IndexedTransform implements Continuation {
    public final int index;

    public IndexedTransform(int index) {
        this.index = index;
    }

    @Override
    public Object then(Task task) {
        switch (index) {
            case 21:
                return ((List<CircleConfig>) task.getResult()).stream()
                        .filter(CircleConfig::isJoinedByDefault)
                        .collect(Collectors.toList());
            default:
                throw new IllegalStateException("IndexedTransform index " + index + " is not written");
        }
    }
}
