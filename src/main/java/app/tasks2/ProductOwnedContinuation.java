/*
 * Continuation with two behaviours picked by kind. Kind 0 turns a task whose result is a map into
 * a Boolean telling whether the product id is one of its keys, and a faulted task counts as not
 * owned. Any other kind only logs how a comment fetch for the post id went and yields null.
 */
package app.tasks2;

import tasks.Continuation;

import tasks.Task;

import co.sylavik.shared.Ln;

import java.util.List;
import java.util.Map;

public final class ProductOwnedContinuation implements Continuation {

    // Selects which continuation a() runs
    public final int kind;

    public final String id;

    public ProductOwnedContinuation(String id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object then(Task task) {
        String id = this.id;
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "$productId");
                boolean owned;
                if (task.isFaulted()) {
                    owned = false;
                } else {
                    Object result = task.getResult();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "getResult(...)");
                    // Only the keys are checked, so a map {a=null} with id "a" still gives true.
                    owned = ((Map) result).containsKey(id);
                }
                return Boolean.valueOf(owned);
            default:
                if (task.isFaulted()) {
                    Ln.w("FeedMessageHandler", task.getError(), "Cannot fetch comments for post %s or a list of posts", id);
                    return null;
                }
                Ln.i("FeedMessageHandler", "Fetched %d comments for post %s", Integer.valueOf(((List) task.getResult()).size()), id);
                return null;
        }
    }
}
