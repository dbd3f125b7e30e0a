package app.dispatch5;

import co.sylavik.shared.data.OperationHolder;

import java.util.Comparator;

/** Orders stored operations for the queue: by priority (HIGH first), then in the order stored. */
public final class OperationComparator implements Comparator<OperationHolder> {

    public final int kind;

    public OperationComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(OperationHolder first, OperationHolder second) {
        int byPriority = Integer.compare(first.getOperation().getPriority().ordinal(),
                second.getOperation().getPriority().ordinal());
        return byPriority != 0 ? byPriority : Long.compare(first.getId(), second.getId());
    }
}
