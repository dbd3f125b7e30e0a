/*
 * Queues a RefreshBackendEventsOperation when a message asks for a backend events refresh and
 * names the signed-in user in USER_ID.
 */
package app.fcm.handlers;

import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.RefreshBackendEventsOperation;
import app.storage2.UserStorage;
import text.StringUtils;

import java.util.Map;

public final class RefreshBackendEventsFcmMessageHandler extends UserTargetedFcmMessageHandler {

    public final OperationQueue operationExecutor;

    public RefreshBackendEventsFcmMessageHandler(UserStorage userSession, OperationQueue operationExecutor) {
        super(userSession);
        this.operationExecutor = operationExecutor;
    }

    @Override
    public boolean handle(String topic, Map<String, String> params) {
        String action = params.get("ACTION");
        // isNotBlank guards the equals call against a missing ACTION.
        boolean refreshBackendEventsAction = StringUtils.isNotBlank(action) && action.equals("REFRESH_BACKEND_EVENTS");
        if (!refreshBackendEventsAction) {
            return false;
        }

        if (isTargetedAtCurrentUser(params)) {
            RefreshBackendEventsOperation refreshBackendEventsOperation = RefreshBackendEventsOperation.create();
            operationExecutor.enqueue(refreshBackendEventsOperation);
            return true;
        }

        // A matching action aimed at another user, or at no user, is declined with false, the same
        // as a non-matching message.
        return false;
    }
}
