/*
 * Creates a new object on each get() call, chosen by kind: kind 0 gives an uncompleted
 * CompletableFuture and any other kind a new ValueHolder, so no object is shared between calls.
 */
package synoro;

import tasks.ValueHolder;
import java.util.concurrent.CompletableFuture;

import util.supplier.Supplier2;

public final class ValueSupplier implements Supplier2 {
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new CompletableFuture<>();
            default:
                return new ValueHolder();
        }
    }
}
