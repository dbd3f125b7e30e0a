package app.migration;

import co.sylavik.shared.Ln;
import updates.UpdateTask;
import util.supplier.Supplier2;

/**
 * Update step over two suppliers, resolved only when the step runs.
 */
public final class UserMigrationTask implements UpdateTask {
    public final Supplier2 first;
    public final Supplier2 second;

    public UserMigrationTask(Supplier2 first, Supplier2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void execute() {
        Ln.i("UserMigrationTask", "migrating with %s and %s", first.get(), second.get());
    }
}
