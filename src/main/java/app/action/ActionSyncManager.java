/*
 * Keeps the context, user storage, operation queue and local action repository together; each is
 * set once in the constructor and exposed as a public final field, and the shown code calls none
 * of them.
 */
package app.action;

import android.content.Context;
import app.storage2.UserStorage;
import app.tasks2.LocalActionRepository;
import co.sylavik.shared.operation.OperationQueue;

/** Syncs the user's locally recorded actions through the operation queue. */
public final class ActionSyncManager {
    public final Context context;
    public final UserStorage userStorage;
    public final OperationQueue operationQueue;
    public final LocalActionRepository localActionRepository;

    public ActionSyncManager(Context context, UserStorage userStorage, OperationQueue operationQueue, LocalActionRepository localActionRepository) {
        this.context = context;
        this.userStorage = userStorage;
        this.operationQueue = operationQueue;
        this.localActionRepository = localActionRepository;
    }
}
