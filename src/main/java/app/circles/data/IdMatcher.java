package app.circles.data;

import java.util.List;
import java.util.Optional;

import app.discussion.model.JoinedCircleModel;
import tasks.Continuation;
import tasks.Task;

/**
 * Picks, from a loaded list, the element with the captured id. Kind 0: the joined circle whose id
 * equals it, as an Optional that is empty when none matches.
 */
public final class IdMatcher implements Continuation {
    public final String id;
    public final int kind;

    public IdMatcher(String id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0: {
                List<JoinedCircleModel> circles = (List<JoinedCircleModel>) task.getResult();
                Optional<JoinedCircleModel> match = circles.stream()
                        .filter(circle -> id.equals(circle.getId()))
                        .findFirst();
                return match;
            }
            default:
                throw new IllegalStateException("IdMatcher kind " + kind + " is not written");
        }
    }
}
