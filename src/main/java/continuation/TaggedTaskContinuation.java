package continuation;

import app.purchase.restore.PurchaseRestoreManager;
import app.purchase.restore.SubscriptionsResult;
import co.sylavik.shared.Ln;
import rx.functions.ThrowingFunction;
import tasks.ValueHolder;

/**
 * A map step of a purchase chain, tagged with the log tag of its use case; kind picks the step.
 */
public final class TaggedTaskContinuation implements ThrowingFunction {
    public final PurchaseRestoreManager manager;
    public final ValueHolder holder;
    public final String tag;
    public final int kind;

    public TaggedTaskContinuation(PurchaseRestoreManager manager, ValueHolder holder, String tag, int kind) {
        this.manager = manager;
        this.holder = holder;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        // Kind 2: the loaded subscriptions; a web subscription (state 2) is kept for linking.
        SubscriptionsResult result = (SubscriptionsResult) value;
        if (result.state == 2) {
            holder.set(result.webSubscription);
        } else {
            Ln.d(tag, "No web subscription to link");
        }
        return result;
    }
}
