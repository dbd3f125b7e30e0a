/*
 * Continuation that takes an optional product id or alias to the next task. Kind 0 queries
 * products for it; any other kind continues the fragment's priceSource task with it. Both return a
 * task. An absent value gives a failed task in kind 0 and a null-result task otherwise.
 */
package app.garvolix;

import tasks.Continuation;

import tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Optional;

import app.tasks2.DispatchCallback;

public final class GarvoLixProductResolver implements Continuation {
    public final int kind;
    public final GarvoLixFragment fragment;

    public GarvoLixProductResolver(GarvoLixFragment garvoLixFragment, int i) {
        this.kind = i;
        this.fragment = garvoLixFragment;
    }

    @Override
    public final Object then(Task task) {
        int i = this.kind;
        GarvoLixFragment garvoLixFragment = this.fragment;
        switch (i) {
            case 0:
                Optional optional = (Optional) task.getResult();
                // isFaulted is checked first, so a faulted task never reaches
                // optional.isPresent().
                if (task.isFaulted() || !optional.isPresent()) {
                    return Task.forError(new Exception("Can't extract product id or alias"));
                }
                // The single id goes through the billing client's resolution, and the resolved ids
                // feed the settings store's product query.
                ArrayList productIds = garvoLixFragment.billingManager.resolveProductIds(Collections.singletonList((String) optional.get()));
                return garvoLixFragment.settingsStore.getProducts(productIds);
            default:
                Optional optional2 = (Optional) task.getResult();
                // The continuation receives the Optional itself, not its unwrapped value.
                return optional2.isPresent() ? garvoLixFragment.priceSource.continueWith(new DispatchCallback(6, garvoLixFragment, optional2)) : Task.forResult(null);
        }
    }
}
