/*
 * Restores a user's premium status by loading web and store subscription data, deciding which
 * source wins, and updating local premium settings to match. restore and restoreDefault call
 * loadSubscriptions, whose SubscriptionsResult passes through RestoreStep type 0 into
 * restoreSubscription. A web subscription is checked before a store one, and when neither is
 * present premium may be reset or deactivated. Store subscriptions reach verification through
 * fetchStorePurchase and RestoreStep type 1, web ones through toPurchase and verifyPurchase. The
 * two auto-renew flags in user preferences are shared state: each sync method logs a cancellation
 * only when its stored flag goes from true to false, and the web path clears the store flag while
 * the store path clears the web flag.
 */
package app.purchase.restore;

import app.capture.PremiumTypeNames;
import app.dispatch5.CallbackDispatcher;
import app.dispatch5.FeedTypeUtils;
import app.language.LanguageSettingsScreen;
import app.onboarding2.DispatchCallback;
import app.purchase.BillingEnvironment;
import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import app.subscription2.PremiumTierResolver;
import app.subscription2.SubscriptionResetReason;
import app.tasks2.RestoreResultCallback;
import app.tasks2.SwitchTask;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import auth.UserAuthManager;

import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.Purchase;
import co.sylavik.shared.config.share.model.UtmParams;
import co.sylavik.shared.data.source.remote.FunctionApi;
import co.sylavik.shared.data.source.remote.model.functionapi.WebSubscription;
import co.sylavik.shared.util.RuntimeAssert;

import premium.PremiumCleaner;
import premium.PremiumUpgrader;

import events.NotificationEvent;

import tasks.Task;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public abstract class PurchaseRestoreManager<STORE_SUB> {
   public final BillingClient billing;
   public final UserStorage userSettings;
   /**
    * When its value is true, restore skips all loading and returns RESTORED at once.
    */
   public final BooleanProperty settingBypassSphere;
   public final FunctionApi subscriptionSource;
   public final LanguageSettingsScreen languageSettingsScreen;
   public final UserAuthManager userAuthManager;
   public final AnalyticsTracker analyticsTracker;
   /**
    * Its tier picks whether a premium user with no subscription found is reported as cancelled
    * through reportNoSubscription or handed to premiumCleaner.
    */
   public final PremiumTierResolver premiumTypeProvider;
   public final PremiumCleaner premiumCleaner;
   public final PremiumUpgrader premiumUpgrader;

   public PurchaseRestoreManager(BillingClient billing, UserStorage userSettings, BooleanProperty settingBypassSphere, FunctionApi subscriptionSource, LanguageSettingsScreen languageSettingsScreen, UserAuthManager userAuthManager, AnalyticsTracker analyticsTracker, PremiumTierResolver premiumTypeProvider, PremiumCleaner premiumCleaner, PremiumUpgrader premiumUpgrader) {
      this.billing = billing;
      this.userSettings = userSettings;
      this.settingBypassSphere = settingBypassSphere;
      this.subscriptionSource = subscriptionSource;
      this.languageSettingsScreen = languageSettingsScreen;
      this.userAuthManager = userAuthManager;
      this.analyticsTracker = analyticsTracker;
      this.premiumTypeProvider = premiumTypeProvider;
      this.premiumCleaner = premiumCleaner;
      this.premiumUpgrader = premiumUpgrader;
   }

   /**
    * Used by RestoreStep when a store purchase needs full verification; its success leads into
    * PurchaseSyncStep.
    */
   public abstract Task<NotificationEvent> fetchPurchaseResult(STORE_SUB storeSubscription);

   public abstract Task<Purchase> fetchStorePurchase(STORE_SUB storeSubscription);

   /**
    * Consulted only when both a web and a store subscription are present; true leads to a tracked
    * event and handleDuplicate, after which the web path still decides the result.
    */
   public abstract boolean isDuplicate(STORE_SUB storeSubscription);

   /**
    * Chooses SANDBOX or PRODUCTION for store purchases verified in PurchaseSyncStep.
    */
   public abstract boolean isStoreSandbox(STORE_SUB storeSubscription);

   /**
    * Chooses SANDBOX or PRODUCTION for web purchases verified in restoreSubscription.
    */
   public abstract boolean isWebSandbox(WebSubscription webSubscription);

   public abstract Task loadRemoteSubscriptions();

   public abstract void revokeSubscription(STORE_SUB storeSubscription);

   /**
    * revokeSubscription runs only when this returns true, before the store purchase is fetched.
    */
   public abstract boolean shouldRevoke(STORE_SUB storeSubscription);

   public abstract void handleDuplicate(STORE_SUB storeSubscription);

   /**
    * A web subscriber who is not signed in is reported with a different reason than an expired web
    * subscription. Premium is reset before the cancellation is tracked.
    */
   public void reportNoSubscription(String source) {
      // Users who are not web subscribers get NO_STORE_PRODUCTS whether or not they are signed in.
      SubscriptionResetReason reason;
      if(this.userSettings.isWebSubscriber()) {
         if(this.userAuthManager.isAuthenticated()) {
            reason = SubscriptionResetReason.EXPIRED_WEB_SUB;
         } else {
            reason = SubscriptionResetReason.WEB_SUB_NO_USER_SIGNED_IN;
         }
      } else {
         reason = SubscriptionResetReason.NO_STORE_PRODUCTS;
      }

      BillingClient billing = this.billing;
      billing.premiumResetCommand.reset();
      String sku = billing.userStorage.getLatestPurchasedProduct();
      billing.analytics.trackSubscriptionCanceled(sku, reason, source);
   }

   /**
    * With the QA bypass setting on, or premium with the "fake" product token, returns RESTORED
    * without loading anything. Otherwise the loaded result goes through RestoreStep type 0 into
    * restoreSubscription.
    */
   public final Task restore(String source, int mode) {
      Ln.d("AbstractPurchaseRestoreManager", "restorePurchase");
      int skip;
      // Restore is skipped when the bypass setting is on, or when the user is premium and the
      // stored token is the literal fake. Example: bypass off, premium, token fake gives skip 1
      // and an immediate RESTORED; the same user with another token, or none so getString returns
      // null, goes on to load.
      if(!this.settingBypassSphere.getValue()) {
         UserStorage userSettings = this.userSettings;
         if(userSettings.isPremium() && "fake".equals(userSettings.preferences.getString("latestPurchasedProductToken", (String)null))) {
            skip = 1;
         } else {
            skip = 0;
         }
      } else {
         skip = 1;
      }

      if(skip != 0) {
         return Task.forResult(RestoreResult.RESTORED);
      } else {
         // The source string rides along as the step's argument, and isApiRestore is passed as
         // true.
         return this.loadSubscriptions(true, mode).continueWithTask(new RestoreStep(this, source, true, 0));
      }
   }

   public final Task<RestoreResult> restoreDefault(String source) {
      // Mode 1 becomes index 0 in loadSubscriptions, so both loaders run.
      return this.restore(source, 1);
   }

   public final Task<NotificationEvent> verifyPurchase(Purchase purchase, Boolean canManage, boolean isWebPurchase, boolean isSandbox, boolean isApiRestore, UtmParams utmParams, UtmParams otherUtmParams, String referrer) {
      // Unboxing means canManage must not be null. isSandbox alone selects the environment; the
      // platform comes from the billing client.
      boolean canManageValue = canManage;
      BillingEnvironment environment;
      if(isSandbox) {
         environment = BillingEnvironment.SANDBOX;
      } else {
         environment = BillingEnvironment.PRODUCTION;
      }

      BillingClient billing = this.billing;
      return billing.validatePurchase(purchase, isApiRestore, isWebPurchase, canManageValue, environment, billing.platform, utmParams, otherUtmParams, referrer);
   }

   public final Task<RestoreResult> restoreSubscription(SubscriptionsResult<STORE_SUB> result, String source, boolean isApiRestore) {
      // Decision order: a web subscription with state 2 wins, then a store subscription with
      // storeState 2, then extraState 2; only when none holds can premium be taken away.
      boolean hasWebSubscription = result.state == 2;
      int storeState = result.storeState;
      UserStorage userSettings = this.userSettings;
      STORE_SUB storeSubscription = result.storeSubscription;
      if(hasWebSubscription) {
         WebSubscription webSubscription = result.webSubscription;
         if(storeState == 2 && this.isDuplicate(storeSubscription)) {
            Analytics.EventProperties properties = new Analytics.EventProperties("Source", "Local");
            this.analyticsTracker.trackEventLogged("Double Subscription Detected", properties);
            this.handleDuplicate(storeSubscription);
         }

         // The web subscription wins, so the store auto-renew flag is cleared.
         userSettings.preferences.putBoolean("app_subscription_auto_renew", false);
         Task task;
         // Nothing is re-verified when the user is already a premium web subscriber and the manage
         // right matches the stored flag, which counts as true when unset; only auto-renew is
         // synced.
         if(userSettings.isPremium() && userSettings.isWebSubscriber() && webSubscription.canManage() == userSettings.preferences.getBoolean("can_manage_subscription", true)) {
            this.syncWebAutoRenew(webSubscription);
            task = Task.forResult(RestoreResult.RESTORED);
         } else {
            // Otherwise the web subscription becomes a Purchase with the default module name and
            // is validated as a web purchase; auto-renew is synced only after validation succeeds.
            Purchase purchase = this.toPurchase(webSubscription, (String)null);
            task = this.verifyPurchase(purchase, webSubscription.canManage(), true, this.isWebSandbox(webSubscription), isApiRestore, UtmParams.createFrom(webSubscription, true), UtmParams.createFrom(webSubscription, false), webSubscription.getReferrer()).doOnSuccess(event -> this.syncWebAutoRenew(webSubscription)).continueWith(new DispatchCallback(purchase, 6));
         }

         return task;
      }

      if(storeState == 2) {
         if(this.shouldRevoke(storeSubscription)) {
            this.revokeSubscription(storeSubscription);
         }

         // The store subscription wins here, so the web flag is cleared before the purchase is
         // fetched and given to RestoreStep type 1 together with the whole result.
         userSettings.preferences.putBoolean("web_subscription_auto_renew", false);
         return this.fetchStorePurchase(storeSubscription).onSuccessTask(new RestoreStep(this, result, isApiRestore, 1));
      }

      // extraState 2 keeps premium without touching either auto-renew flag.
      if(result.extraState == 2) {
         return Task.forResult(RestoreResult.RESTORED);
      }

      userSettings.preferences.putBoolean("web_subscription_auto_renew", false);
      Task task;
      // RESTORED with nothing reset when there is no premium to remove, when a web subscriber's
      // state is 3, or when a user who is not a web subscriber and has no gift expiry key has
      // storeState 3. Example: a premium web subscriber with state 1 and storeState 3 passes none
      // of these tests, so premium is reset and FAILED is returned.
      if(!userSettings.isPremium()
            || (userSettings.isWebSubscriber() && result.state == 3)
            || (!userSettings.preferences.containsKey("gift_premium_valid_until") && !userSettings.isWebSubscriber() && storeState == 3)) {
         task = Task.forResult(RestoreResult.RESTORED);
      } else {
         int premiumType = this.premiumTypeProvider.resolveTier();
         // Index 0 resets premium and tracks the cancellation, index 1 deactivates through
         // premiumCleaner, and any other value triggers RuntimeAssert.crashInDebug; FAILED follows
         // in each case that reaches the return.
         switch(FeedTypeUtils.toIndex(premiumType)) {
         case 0:
            this.reportNoSubscription(source);
            break;
         case 1:
            this.premiumCleaner.deactivate();
            break;
         default:
            RuntimeAssert.crashInDebug("Unsupported premium type: ".concat(PremiumTypeNames.nameOf(premiumType)));
         }

         task = Task.forResult(RestoreResult.FAILED);
      }

      return task;
   }

   public final Task<SubscriptionsResult<STORE_SUB>> loadStoreSubscriptions() {
      SubscriptionsResult.Builder builder = new SubscriptionsResult.Builder<>();
      // Signed-out users get a result with state 1 and every other field at its builder default,
      // without calling the subscription API.
      if(this.userAuthManager.isAuthenticated()) {
         return this.subscriptionSource.getSubscriptions().onSuccess(new RestoreResultCallback(builder, 1));
      } else {
         builder.state = 1;
         return Task.forResult(new SubscriptionsResult<>(builder));
      }
   }

   // Mode 2 loads only the store subscriptions, mode 3 only the remote ones, any other mode loads both.
   public final Task loadSubscriptions(boolean isRestore, int mode) {
      int index = mode - 1;
      Task task;
      if(index == 1) {
         task = this.loadStoreSubscriptions();
      } else if(index == 2) {
         task = this.loadRemoteSubscriptions();
      } else {
         // Both loaders run in parallel and SwitchTask merges their results before the mapping
         // below.
         task = Task.whenAllResult((List)Arrays.asList(new Task[]{this.loadStoreSubscriptions(), this.loadRemoteSubscriptions()})).onSuccess(new SwitchTask(this, 11));
      }

      // The loaded result gets the gift subscription state as its extraState.
      return task.map(new CallbackDispatcher(this, 29)::transform);
   }

   public final void syncAutoRenew(Purchase purchase) {
      // A cancellation is logged only when the stored flag is true and the purchase no longer
      // renews; afterwards the flag mirrors the purchase. Example: stored true, purchase not
      // renewing gives one event and a false flag, and a second call with that purchase logs
      // nothing.
      boolean autoRenewing = purchase.isAutoRenewing();
      UserStorage userSettings = this.userSettings;
      BaseStorage preferences = userSettings.preferences;
      if(!autoRenewing && preferences.getBoolean("app_subscription_auto_renew", false)) {
         String sku = purchase.getSku();
         SubscriptionResetReason reason = SubscriptionResetReason.STORE_SUB_AUTO_RENEW_CANCELLED;
         this.analyticsTracker.trackSubscriptionCanceled(sku, reason, "AbstractPurchaseRestoreManager");
      }

      preferences.putBoolean("app_subscription_auto_renew", autoRenewing);
   }

   public final Purchase toPurchase(WebSubscription subscription, String moduleName) {
      Purchase.PurchaseData data = new Purchase.PurchaseData();
      data.orderId = subscription.getSubscriptionUuid();
      data.time = subscription.getActivatedAt();
      // restoreSubscription passes null here; any name StringUtils.isNotEmpty rejects is replaced
      // with web.
      if(!StringUtils.isNotEmpty(moduleName)) {
         moduleName = "web";
      }

      data.moduleName = moduleName;
      data.sku = subscription.getProductId();
      UserStorage userSettings = this.userSettings;
      // fromSku is the latest purchased product as stored at the moment of conversion.
      data.fromSku = userSettings.getLatestPurchasedProduct();
      data.userId = userSettings.getUserId();
      data.trialPeriodDuration = subscription.getTrialDurationInDays();
      data.isTrial = subscription.isTrial();
      data.adjustId = this.languageSettingsScreen.getSubtitle();
      data.paymentGateway = subscription.getPaymentType();
      data.webAccountCode = subscription.getWebAccountCode();
      data.idfv = (String)Optional.empty().orElse(null);
      data.currency = subscription.getCurrency();
      data.price = subscription.getPrice();
      return new Purchase(data);
   }

   public final void syncWebAutoRenew(WebSubscription subscription) {
      UserStorage userSettings = this.userSettings;
      boolean premium = userSettings.isPremium();
      BaseStorage preferences = userSettings.preferences;
      // Non-premium users always end with the web flag false and never get an event; premium users
      // follow the same transition rule as syncAutoRenew.
      if(premium) {
         boolean autoRenewing = subscription.isAutoRenewing();
         if(!autoRenewing && preferences.getBoolean("web_subscription_auto_renew", false)) {
            String productId = subscription.getProductId();
            SubscriptionResetReason reason = SubscriptionResetReason.WEB_SUB_AUTO_RENEW_CANCELLED;
            this.analyticsTracker.trackSubscriptionCanceled(productId, reason, "AbstractPurchaseRestoreManager");
         }

         preferences.putBoolean("web_subscription_auto_renew", autoRenewing);
      } else {
         preferences.putBoolean("web_subscription_auto_renew", false);
      }
   }
}
