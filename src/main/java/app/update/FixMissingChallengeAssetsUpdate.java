/*
 * A one-off update step that starts an asset check in the background. Task runs a
 * DispatchCallable, built from the validator and code 13, on a background thread. ResultMapper(3)
 * maps the result, and SwitchingCallback(this, 12) receives the outcome. execute returns as soon
 * as this is scheduled, so its return does not mean the check has finished.
 */
package app.update;

import app.analytics3.DispatchCallable;
import app.asset2.AssetValidator;
import app.support2.SwitchingCallback;
import app.support3.ResultMapper;
import co.sylavik.shared.Ln;
import co.sylavik.shared.operation.OperationQueue;
import tasks.Task;
import updates.UpdateTask;
import util.supplier.Supplier2;

public final class FixMissingChallengeAssetsUpdate implements UpdateTask {

    public final Supplier2<AssetValidator> assetValidatorProvider;
    public final Supplier2<OperationQueue> operationQueueProvider;

    public FixMissingChallengeAssetsUpdate(Supplier2<AssetValidator> assetValidatorProvider,
                                           Supplier2<OperationQueue> operationQueueProvider) {
        this.assetValidatorProvider = assetValidatorProvider;
        this.operationQueueProvider = operationQueueProvider;
    }

    @Override
    public final void execute() throws Exception {
        Ln.i("Update17FixMissingAssetsForChallenges", "Running update");

        // The validator is resolved only when the update runs, not when it is constructed.
        AssetValidator assetValidator = assetValidatorProvider.get();
        // The check is run through Task rather than called directly. Its result is handled only
        // in the callback, not in execute.
        Task.callInBackground(new DispatchCallable(assetValidator, 13))
                .continueWith(new ResultMapper(3))
                .handle(new SwitchingCallback(this, 12));
    }

}
