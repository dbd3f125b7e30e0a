/*
 * Immutable pair of web and store subscription states built from a mutable Builder whose states
 * start at 3. The constructor keeps the rule that state 2, which the assertion text calls HAS_SUB,
 * comes with a non-null subscription.
 */
package app.purchase.restore;

import co.sylavik.shared.data.source.remote.model.functionapi.WebSubscription;
import co.sylavik.shared.util.RuntimeAssert;

public final class SubscriptionsResult<T> {
   public final WebSubscription webSubscription;
   public final int state;
   public final T storeSubscription;
   public final int storeState;
   public final int extraState;

   public SubscriptionsResult(SubscriptionsResult.Builder<T> builder) {
      this.webSubscription = builder.webSubscription;
      int state = builder.state;
      // State 2 without a web subscription fails the debug assertion and is stored as 3, so
      // readers seeing state 2 can use webSubscription directly; storeState gets the same
      // treatment.
      if(state == 2) {
         if(this.webSubscription == null) {
            RuntimeAssert.crashInDebug("webSubscription in SubscriptionsResult.Builder must not be null if state is HAS_SUB");
            this.state = 3;
         } else {
            this.state = 2;
         }
      } else {
         this.state = state;
      }

      this.storeSubscription = builder.storeSubscription;
      int storeState = builder.storeState;
      if(storeState == 2) {
         if(this.storeSubscription == null) {
            RuntimeAssert.crashInDebug("storeSubscription in SubscriptionsResult.Builder must not be null if state is HAS_SUB");
            this.storeState = 3;
         } else {
            this.storeState = 2;
         }
      } else {
         this.storeState = storeState;
      }

      this.extraState = builder.extraState;
   }

   public static final class Builder<T> {
      public WebSubscription webSubscription;
      public T storeSubscription;
      public int state = 3;
      public int storeState = 3;
      public int extraState = 3;
   }
}
