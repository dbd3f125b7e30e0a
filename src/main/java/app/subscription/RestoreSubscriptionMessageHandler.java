/*
 * Claims a push message only when its ACTION is RESTORE_SUBSCRIPTION and isTargetedAtCurrentUser
 * accepts the data. It then starts a purchase restore and returns true at once, without waiting
 * for the restore to finish. Subclasses must also implement PurchaseRestorePresenter, because
 * handle casts itself to that type.
 */
package app.subscription;

import app.auth.PurchaseRestorePresenter;

import app.fcm.handlers.UserTargetedFcmMessageHandler;
import app.storage2.UserStorage;

import text.StringUtils;

import co.sylavik.shared.Ln;
import tasks.Task;

import java.util.Map;

public abstract class RestoreSubscriptionMessageHandler extends UserTargetedFcmMessageHandler {
    @Override
    public final boolean handle(String key, Map<String, String> data) {
        String action = data.get("ACTION");
        if (StringUtils.isNotEmpty(action) && action.equals("RESTORE_SUBSCRIPTION") && isTargetedAtCurrentUser(data)) {
            PurchaseRestorePresenter purchaseRestorePresenter = (PurchaseRestorePresenter) this;
            // The continuation runs on the UI thread executor, where the Activity recreate call
            // belongs.
            purchaseRestorePresenter.getPurchaseRestoreManager().restore("AndroidRestoreSubscriptionFcmMessageHandler", 1).continueWith(task -> {
                // A failed restore is only logged; a finished one redraws the screen on show.
                if (task.isFaulted()) {
                    Ln.w("RestoreSubscriptionFcmMessageHandler", task.getError(), "Restore failed");
                } else if (purchaseRestorePresenter.getCurrentActivityProvider().getCurrentActivity() != null) {
                    purchaseRestorePresenter.getCurrentActivityProvider().getCurrentActivity().recreate();
                }
                return null;
            }, Task.UI_THREAD_EXECUTOR);
            return true;
        }
        return false;
    }

    /**
     * Passes userStorage on to the base class.
     */
    protected RestoreSubscriptionMessageHandler(UserStorage userStorage) {
        super(userStorage);
    }
}
