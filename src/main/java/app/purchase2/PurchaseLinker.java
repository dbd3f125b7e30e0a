/*
 * Links a stored purchase request to the signed-in account and then runs the follow-up steps. It
 * reads the request and module from the user preferences. When a request is present, the session
 * must be authenticated before the remote linkAccountCode call runs. When no request is present,
 * the chain starts from an already completed null task. In both cases the chain continues with a
 * CallbackDispatcher step that carries the module, then an ActionDispatcher step.
 */
package app.purchase2;

import co.sylavik.shared.data.source.remote.FunctionApi;
import co.sylavik.shared.data.source.remote.model.functionapi.PurchaseRequestIdJson;

import app.support3.DispatchingCallback;
import app.cyvonia.ActionDispatcher;
import app.cyvonia.CallbackDispatcher;
import app.purchase.restore.PurchaseRestoreManager;
import app.storage2.UserStorage;
import tasks.Task;
import auth.UserAuthManager;
import events.NotificationEvent;
import text.StringUtils;

/**
 * Links the stored purchase request to the signed-in account.
 */
public final class PurchaseLinker {

    public final UserStorage deeplinkStorage;
    public final UserAuthManager session;
    public final PurchaseRestoreManager accountService;
    public final FunctionApi remoteService;

    public PurchaseLinker(UserStorage deeplinkStorage, UserAuthManager session, PurchaseRestoreManager accountService, FunctionApi remoteService) {
        this.deeplinkStorage = deeplinkStorage;
        this.session = session;
        this.accountService = accountService;
        this.remoteService = remoteService;
    }

    @SuppressWarnings("unchecked")
    public final Task<NotificationEvent> linkPurchase() {
        // Keys that are missing read as empty strings. An empty request selects the path with
        // nothing to link.
        final String purchaseRequest = deeplinkStorage.preferences
            .getString("purchaseRequest", "");
        final String module = deeplinkStorage.preferences
            .getString("purchaseModule", "");
        // The raw Task type lets both branches share one variable, which is why the unchecked
        // warning is suppressed.
        Task linkTask;
        if (StringUtils.isNotEmpty(purchaseRequest)) {
            if (!session.isAuthenticated()) {
                // Returns an already failed task, so the module and dispatch steps are never
                // chained for an anonymous user.
                return Task.forError(
                    new Exception(
                        "Anonymous user is not allowed to link account code"
                    )
                );
            }
            PurchaseRequestIdJson requestJson = new PurchaseRequestIdJson(purchaseRequest);
            linkTask = remoteService
                .linkAccountCode(requestJson)
                .then(new DispatchingCallback(this, 28));
        } else {
            // A completed null result still lets the module and dispatch steps run when there is
            // nothing to link.
            linkTask = Task.forResult(null);
        }
        return linkTask
            .then(new CallbackDispatcher(4, this, module))
            .then(new ActionDispatcher(this, 3));
    }
}
