package co.sylavik.shared.task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Several errors reported as one, as when more than one task of a Task.whenAll fails. */
public class AggregateException extends Exception {

    public final List<Throwable> innerExceptions;

    public AggregateException(String detailMessage, List<? extends Throwable> innerExceptions) {
        super(detailMessage, innerExceptions != null && !innerExceptions.isEmpty() ? innerExceptions.get(0) : null);
        this.innerExceptions = Collections.unmodifiableList(new ArrayList<Throwable>(innerExceptions != null ? innerExceptions : Collections.<Throwable>emptyList()));
    }

    public List<Throwable> getInnerThrowables() {
        return innerExceptions;
    }
}
