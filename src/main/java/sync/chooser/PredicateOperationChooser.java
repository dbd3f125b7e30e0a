/*
 * Returns the first holder, in list order, whose operation passes the given predicate, or empty
 * when none does; unlike NextOperationChooser it ranks nothing.
 */
package sync.chooser;

import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.operation.base.Operation;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public final class PredicateOperationChooser implements OperationChooser {

    public final Predicate<Operation> filter;

    public PredicateOperationChooser(Predicate<Operation> filter) {
        this.filter = filter;
    }

    @Override
    public Optional<OperationHolder> choose(List<OperationHolder> operationHolders) {
        return operationHolders
            .stream()
            .filter(operationHolder -> filter.test(operationHolder.getOperation()))
            .findFirst();
    }
}
