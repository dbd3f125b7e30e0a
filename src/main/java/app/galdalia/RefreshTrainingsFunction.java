/*
 * Given a Training, syncs that training's steps through the strategy's category store, honoring
 * the force flag. It then continues with a DispatchCallback bound to the same strategy and
 * training, and returns the resulting task.
 */
package app.galdalia;

import co.sylavik.shared.data.Training;

import java.util.function.Function;

import app.tasks2.DispatchCallback;

public final class RefreshTrainingsFunction implements Function {
    public final GaldaLiaStrategy syncStrategy;
    public final boolean forceUpdate;
    
    public RefreshTrainingsFunction(final GaldaLiaStrategy syncStrategy, final boolean forceUpdate) {
        this.syncStrategy = syncStrategy;
        this.forceUpdate = forceUpdate;
    }
    
    @Override
    public final Object apply(final Object o) {
        // The input must be a Training; any other type throws ClassCastException.
        final Training training = (Training)o;
        final GaldaLiaStrategy syncStrategy = this.syncStrategy;
        return syncStrategy.categoryStore.syncSteps(training, this.forceUpdate).continueWith(new DispatchCallback(18, syncStrategy, training));
    }
}
