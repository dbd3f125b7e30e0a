/*
 * Picks the next operation to run: OperationFilter type 0 keeps SYNC-priority holders and holds
 * back content updates per the sync policy, then the survivor whose operation class comes earliest
 * in syncOperationTypes wins.
 */
package sync.chooser;

import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.operation.DailySyncOperation;
import co.sylavik.shared.operation.InitialSyncOperation;
import co.sylavik.shared.operation.OnboardingSyncOperation;
import co.sylavik.shared.operation.base.Operation;

import app.storage2.BooleanProperty;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

public final class NextOperationChooser implements OperationChooser {

    /**
     * Position in this list is the rank: onboarding first, then initial, then daily sync.
     */
    public static final List<Class<? extends Operation>> syncOperationTypes = Arrays.asList(
        OnboardingSyncOperation.class,
        InitialSyncOperation.class,
        DailySyncOperation.class);

    public final BooleanProperty syncPolicy;

    public NextOperationChooser(BooleanProperty syncPolicy) {
        this.syncPolicy = syncPolicy;
    }

    @Override
    public Optional<OperationHolder> choose(List<OperationHolder> operationHolders) {
        // An accepted operation whose class is absent from the list gets index -1 and so ranks
        // ahead of every listed one.
        return operationHolders
            .stream()
            .filter(new OperationFilter(0, this, operationHolders))
            .min(Comparator.comparing(
                (OperationHolder operationHolder) -> operationHolder != null
                    ? syncOperationTypes.indexOf(operationHolder.getOperation().getClass())
                    : -1));
    }
}
