/*
 * Keeps OperationHolder rows in the database owned by a CallbackRegistry and mirrors them in a
 * sorted in-memory list. The lazy operationsCache loads all rows through getAllOperations on first
 * use, saveOperation persists and appends, and remove and reschedule delete or re-save. Each
 * database access here locks the CallbackRegistry, and the mutating methods take this repository's
 * lock first.
 */
package app.repository;

import app.check.OperationCheck;
import app.dispatch5.OperationComparator;
import app.datetime.NowSource;
import app.transform.OperationTransform;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OperationHolder;
import dagger.Lazy;

import com.yahoo.squidb.data.SquidCursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.yahoo.squidb.sql.Query;

public final class OperationHolderRepository {

    public static final OperationSelector OPERATION_SELECTOR = new OperationSelector(1);
    public static final OperationTransform OPERATION_TRANSFORM = new OperationTransform(2);
    public static final OperationCheck OPERATION_CHECK = new OperationCheck(4);
    /**
     * Orders each list built or updated here; both getAllOperations and saveOperation sort with
     * it.
     */
    public static final OperationComparator OPERATION_COMPARATOR = new OperationComparator(1);


    public final CallbackRegistry holder;
    public final ArrayList<OperationHolder> cache = new ArrayList<>();

    public final Lazy<List<OperationHolder>> operationsCache = co.sylavik.shared.util.ScopedProvider.asLazy(
            this::getAllOperations
    );

    public final NowSource timeProvider;

    public OperationHolderRepository(CallbackRegistry db,
                                     NowSource timeProvider) {
        this.holder = db;
        this.timeProvider = timeProvider;
    }

    public final ArrayList<OperationHolder> getAllOperations() {
        ArrayList<OperationHolder> storedOps;
        synchronized (holder) {
            storedOps = new ArrayList<>();
            SquidCursor holderCursor = holder.database.query(OperationHolder.class, Query.select(OperationHolder.columns));
            try {
                while (holderCursor.moveToNext()) {
                    final OperationHolder holder = new OperationHolder();
                    holder.readPropertiesFromCursor(holderCursor);
                    // Inside this loop, holder names the new row object, not the registry field.
                    // Rows whose operation is null are left out.
                    if (holder.getOperation() != null) {
                        storedOps.add(holder);
                    }
                }
            } finally {
                holderCursor.close();
            }
        }
        // Sorting happens after the registry lock is released, on a list no other thread can see
        // yet.
        Collections.sort(storedOps, OPERATION_COMPARATOR);
        return storedOps;
    }

    public final synchronized void saveOperation(OperationHolder operation) {
        // This call comes before the registry lock is taken, so a first-time load, which itself
        // locks the registry, completes before persisting.
        List<OperationHolder> holders = operationsCache.get();
        synchronized (holder) {
            if (!holder.database.persist(operation)) {
                // A failed persist is only logged; the operation is still added to the in-memory
                // list below.
                Ln.e("OperationHolderRepository", "Unable to persist operation holder to database: %s", operation.toString());
            }
        }
        holders.add(operation);
        Collections.sort(holders, OPERATION_COMPARATOR);
    }

    /**
     * Deletes a finished or dropped operation's row and takes it out of the running list.
     */
    public final synchronized void remove(OperationHolder operation) {
        synchronized (holder) {
            holder.database.delete(OperationHolder.class, operation.getId());
        }
        cache.remove(operation);
    }

    /**
     * Puts a failed operation back among the pending ones, stored again with its attempt data.
     */
    public final synchronized void reschedule(OperationHolder operation) {
        cache.remove(operation);
        operation.setOperation(operation.getOperation());
        // saveOperation is also synchronized on this. The monitor is already held and Java locks
        // are reentrant, so the call does not block.
        saveOperation(operation);
    }

}
