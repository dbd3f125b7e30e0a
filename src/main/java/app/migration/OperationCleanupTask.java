/*
 * Scans every stored operation row and deletes the ones whose operation reads back as null, then
 * logs how many it removed. The scan and the deletes both run while holding the lock on the
 * queue's repository registry, so other code that synchronizes on the same registry cannot run
 * between the read and the removals.
 */
package app.migration;

import app.repository.CallbackRegistry;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.OperationHolder;
import co.sylavik.shared.operation.OperationQueue;

import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Query;

import java.util.ArrayList;

import updates.UpdateTask;

/** Update step that deletes the stored operations that no longer read back as an operation. */
public final class OperationCleanupTask implements UpdateTask {
    public final OperationQueue operationQueue;

    public OperationCleanupTask(OperationQueue operationQueue) {
        this.operationQueue = operationQueue;
    }

    @Override
    public void execute() throws Exception {
        CallbackRegistry registry = operationQueue.repository.holder;
        synchronized (registry) {
            ArrayList<Long> unreadable = new ArrayList<>();
            // Every column of every row is read; ids are only collected here, and the deletes wait
            // until the cursor is closed, so no row is deleted while the cursor is still walking
            // the table.
            SquidCursor cursor = registry.database.query(OperationHolder.class, Query.select(OperationHolder.columns));
            try {
                while (cursor.moveToNext()) {
                    OperationHolder holder = new OperationHolder();
                    holder.readPropertiesFromCursor(cursor);
                    if (holder.getOperation() == null) {
                        unreadable.add(holder.getId());
                    }
                }
            } finally {
                // Closing in finally releases the cursor even when reading a row throws.
                cursor.close();
            }
            for (Long id : unreadable) {
                registry.database.delete(OperationHolder.class, id);
            }
            Ln.i("OperationCleanupTask", "removed %d unreadable operations", unreadable.size());
        }
    }
}
