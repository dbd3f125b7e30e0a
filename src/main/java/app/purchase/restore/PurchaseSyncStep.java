/*
 * Continuation that verifies a restored store purchase once fetchPurchaseResult succeeds, ignoring
 * that task's result. It always calls verifyPurchase as a non-web purchase with canManage true,
 * the sandbox flag from isStoreSandbox for the held store subscription, and no UTM parameters or
 * referrer.
 */
package app.purchase.restore;

import co.sylavik.shared.billing.Purchase;
import co.sylavik.shared.config.share.model.UtmParams;

import tasks.Continuation;
import tasks.Task;

public final class PurchaseSyncStep implements Continuation {
   public final Object storeSubscription;
   public final PurchaseRestoreManager manager;
   public final Purchase purchase;
   public final boolean isApiRestore;

   public PurchaseSyncStep(PurchaseRestoreManager manager, Purchase purchase, Object storeSubscription, boolean isApiRestore) {
      this.manager = manager;
      this.purchase = purchase;
      this.storeSubscription = storeSubscription;
      this.isApiRestore = isApiRestore;
   }

   @Override
   public final Object then(Task task) {
      Purchase purchase = this.purchase;
      boolean isApiRestore = this.isApiRestore;
      Boolean canManage = Boolean.TRUE;
      PurchaseRestoreManager manager = this.manager;
      return manager.verifyPurchase(purchase, canManage, false, manager.isStoreSandbox(this.storeSubscription), isApiRestore, (UtmParams)null, (UtmParams)null, (String)null);
   }
}
