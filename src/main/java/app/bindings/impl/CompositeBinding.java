package app.bindings.impl;

import updates.UpdateTask;
import util.supplier.Supplier2;

/**
 * An update step made of four others, each given by its supplier: they run in order.
 */
public final class CompositeBinding implements UpdateTask {
    public final Supplier2[] steps;

    public CompositeBinding(Supplier2 first, Supplier2 second, Supplier2 third, Supplier2 fourth) {
        this.steps = new Supplier2[]{first, second, third, fourth};
    }

    @Override
    public final void execute() throws Exception {
        for (Supplier2 step : steps) {
            ((UpdateTask) step.get()).execute();
        }
    }
}
