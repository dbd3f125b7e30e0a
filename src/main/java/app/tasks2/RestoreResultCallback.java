/*
 * Turns a finished task into a SubscriptionsResult by writing the task's outcome onto a builder
 * passed in at construction. Mode 0 reads the result as a list of store subscriptions; every other
 * mode value reads it as a web subscription. Each call builds a new SubscriptionsResult from that
 * same builder. Fields written earlier on the builder are never cleared, so they appear in later
 * results too.
 */
package app.tasks2;

import app.purchase.restore.SubscriptionsResult;
import tasks.Continuation;
import tasks.Task;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.model.functionapi.WebSubscription;

import java.util.List;

public final class RestoreResultCallback implements Continuation {

    /**
     * Only 0 selects the store branch; any other value, negative ones included, selects the web
     * branch.
     */
    public final int mode;
    public final SubscriptionsResult.Builder builder;

    public RestoreResultCallback(SubscriptionsResult.Builder resultBuilder, int mode) {
        this.mode = mode;
        this.builder = resultBuilder;
    }

    @Override
    public final Object then(Task task) {
        switch (this.mode) {
            case 0: {
                // store subscriptions
                SubscriptionsResult.Builder resultBuilder = this.builder;
                // storeState codes: 3 for a faulted task, 1 for an empty list, 2 for a non-empty
                // list, which is also kept on the builder.
                if (task.isFaulted()) {
                    resultBuilder.storeState = 3;
                } else if (((List) task.getResult()).isEmpty()) {
                    resultBuilder.storeState = 1;
                } else {
                    resultBuilder.storeSubscription = (List) task.getResult();
                    resultBuilder.storeState = 2;
                }
                return new SubscriptionsResult<>(resultBuilder);
            }
            default:
                // web subscription
                final SubscriptionsResult.Builder builder1 = this.builder;
                // The fault is checked first, so getResult is only read from a task that
                // succeeded.
                if (task.isFaulted()) {
                    Ln.w("AbstractPurchaseRestoreManager", task.getError(), "there was an error when fetching web subscription");
                    builder1.state = 3;
                }
                else {
                    builder1.webSubscription = (WebSubscription) task.getResult();
                    boolean activeSubscription = builder1.webSubscription.hasActiveSubscription();
                    // Example: an active web subscription gives 1 + 1 = 2, an inactive one 0 + 1 =
                    // 1, and a fault sets 3 instead.
                    this.builder.state = (activeSubscription ? 1 : 0) + 1;
                }
                return new SubscriptionsResult<>(builder1);
        }
    }
}
