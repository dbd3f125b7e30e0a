/*
 * Guava predicate whose test is chosen by kind. Kind 0 matches a Product whose productId equals
 * the String held in x. Any other kind matches a ContentWithFlags whose content uid equals the uid
 * of the Habit held in x. A null input never matches, and x must have the type its kind expects,
 * or the cast fails.
 */
package app.purchase;

import co.sylavik.shared.billing.Product;
import co.sylavik.shared.data.Habit;

import app.contentstate.ContentWithFlags;
import com.google.common.base.Predicate;

public final class ProductPredicate implements Predicate {
    public final int kind;
    public final Object x;

    public ProductPredicate(Object obj, int i) {
        this.kind = i;
        this.x = obj;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0: {
                String str = (String) this.x;
                Product product = (Product) obj;
                return product != null && product.productId.equals(str);
            }
            default: {
                Habit habit = (Habit) this.x;
                ContentWithFlags contentWithFlags = (ContentWithFlags) obj;
                return contentWithFlags != null && contentWithFlags.content.getUid().equals(habit.getUid());
            }
        }
    }
}
