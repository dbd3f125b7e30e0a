package auth;

import app.circles2.SyncJoinedCirclesJob;
import co.sylavik.shared.operation.OperationQueue;

/**
 * Pairs an operation queue with the joined-circles sync job so both can be injected as one value.
 */
public final class OperationHolder {

    public final SyncJoinedCirclesJob dataSource;

    public final OperationQueue operation;

    public OperationHolder(OperationQueue operation, SyncJoinedCirclesJob dataSource) {
        this.operation = operation;
        this.dataSource = dataSource;
    }
}
