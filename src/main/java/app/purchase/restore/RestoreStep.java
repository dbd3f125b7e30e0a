/*
 * Task continuation holding one restore stage for PurchaseRestoreManager: type 0 receives the
 * source string and passes the loaded SubscriptionsResult to restoreSubscription, while other
 * types receive the SubscriptionsResult and continue with the fetched store Purchase. The untyped
 * argument must match the type, since it is cast without checks.
 */
package app.purchase.restore;

import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.Purchase;

import tasks.Continuation;
import tasks.Task;

import app.async.ContinuationDispatcher;
import app.storage2.UserStorage;

public final class RestoreStep implements Continuation {
   public final int type;
   public final PurchaseRestoreManager manager;
   public final Object argument;
   public final boolean isApiRestore;

   public RestoreStep(PurchaseRestoreManager manager, Object argument, boolean isApiRestore, int type) {
      this.type = type;
      this.manager = manager;
      this.argument = argument;
      this.isApiRestore = isApiRestore;
   }

   // Type 0 restores from the loaded subscriptions, any other type syncs the restored store purchase.
   @Override
   public final Object then(Task task) {
      int type = this.type;
      boolean isApiRestore = this.isApiRestore;
      PurchaseRestoreManager manager = this.manager;
      Object argument = this.argument;
      switch(type) {
      case 0: {
         String source = (String)argument;
         return manager.restoreSubscription((SubscriptionsResult)task.getResult(), source, isApiRestore);
      }
      default: {
         SubscriptionsResult result = (SubscriptionsResult)argument;
         Purchase purchase = (Purchase)task.getResult();
         Task next;
         // A null purchase is logged and still counts as RESTORED rather than as a failure.
         if(purchase != null) {
            UserStorage userSettings = manager.userSettings;
            // equals is called on the stored product, so it must not be null. A premium store
            // subscriber on the same SKU only gets auto-renew synced; a web subscriber or a
            // changed SKU goes through fetchPurchaseResult, PurchaseSyncStep and the dispatcher.
            boolean skuChanged = !userSettings.getLatestPurchasedProduct().equals(purchase.getSku());

            if(userSettings.isPremium() && !userSettings.isWebSubscriber() && !skuChanged) {
               manager.syncAutoRenew(purchase);
               next = Task.forResult(RestoreResult.RESTORED);
            } else {
               Object storeSubscription = result.storeSubscription;
               next = manager.fetchPurchaseResult(storeSubscription).onSuccessTask(new PurchaseSyncStep(manager, purchase, storeSubscription, isApiRestore)).onSuccess(new ContinuationDispatcher(6, manager, purchase));
            }
         } else {
            Ln.e("AbstractPurchaseRestoreManager", "store subscription %s could not be transformed", result.storeSubscription.toString());
            next = Task.forResult(RestoreResult.RESTORED);
         }

         return next;
      }
      }
   }
}
