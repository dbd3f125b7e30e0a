/*
 * Reacts to successful operations only. onSuccess passes the finished operation, the
 * SkillSyncOperation class and a new CallbackAdapter wrapping the BroadcastRegistrar to
 * InstanceConsumers.ifInstance; the start and failure callbacks do nothing.
 */
package app.injection;

import co.sylavik.shared.operation.SkillSyncOperation;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationListener;
import co.sylavik.shared.util.InstanceConsumers;

import app.dispatch5.CallbackAdapter;

import broadcast.BroadcastRegistrar;

public final class SkillSyncOperationHandler implements OperationListener {

    public final BroadcastRegistrar broadcastRegistrar;

    public SkillSyncOperationHandler(BroadcastRegistrar broadcastRegistrar) {
        this.broadcastRegistrar = broadcastRegistrar;
    }

    @Override
    public void onSuccess(Operation op) {
        // 14 selects which callback the adapter runs
        InstanceConsumers.ifInstance(op, SkillSyncOperation.class, new CallbackAdapter(broadcastRegistrar, 14));
    }
    @Override
    public void onStart(Operation op) { }
    /**
     * Failures, manual or not, reach no callback.
     */
    @Override
    public void onFailure(Operation op, Exception exception, boolean manual) { }
}
