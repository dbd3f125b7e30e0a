/*
 * Marks the user as premium in local preferences once a purchase is confirmed, stores that
 * purchase's details, and then notifies the billing client's premium listener. call() takes
 * everything from the four fields set by the constructor and returns NotificationEvent.INSTANCE
 * whichever path it takes. When the billing client reports the sku as excluded, it returns at once
 * and writes nothing. Otherwise it writes the flags and the latest product fields, sets the
 * initial product only if none is stored yet, and keeps the premium subscription date at the later
 * of the stored and the new value.
 */
package app.purchase;

import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.Purchase;

import com.google.common.collect.Ordering;

import java.util.concurrent.Callable;

import events.NotificationEvent;

import org.joda.time.DateTime;

import app.storage2.BaseStorage;
import app.storage2.UserStorage;
import text.StringUtils;

public final class PremiumStatusUpdater implements Callable {
    public final BillingClient billingClient;
    public final Purchase purchase;
    public final boolean webSubscriber;
    public final boolean canManageSubscription;

    public PremiumStatusUpdater(BillingClient manager, Purchase purchase, boolean webSubscriber, boolean canManageSubscription) {
        this.billingClient = manager;
        this.purchase = purchase;
        this.webSubscriber = webSubscriber;
        this.canManageSubscription = canManageSubscription;
    }

    @Override
    public final Object call() {
        String str;
        DateTime dateTime;
        BillingClient billingClient = this.billingClient;
        Purchase purchase = this.purchase;
        boolean z = this.webSubscriber;
        boolean z2 = this.canManageSubscription;
        // An excluded sku skips every preference write and the listener call, so it leaves the
        // premium state exactly as it was.
        if (billingClient.isExcludedPurchase(purchase.getSku())) {
            return NotificationEvent.INSTANCE;
        }
        UserStorage userStorage = billingClient.userStorage;
        boolean z3 = true;
        userStorage.preferences.putBoolean("premium", true);
        userStorage.preferences.putBoolean("web_subscriber", z);
        userStorage.preferences.putBoolean("can_manage_subscription", z2);
        // Any gift validity date is dropped because the premium flag above now comes from this
        // purchase.
        userStorage.preferences.remove("gift_premium_valid_until");
        long time = purchase.getTime();
        // A purchase time of zero or less counts as unknown: dateTime stays null, null is passed
        // to putDateTime, and the subscription date below is left unchanged.
        if (time > 0) {
            dateTime = new DateTime(time);
        } else {
            dateTime = null;
        }
        userStorage.preferences.putString("latestedPurchasedProduct", purchase.getSku());
        userStorage.preferences.putDateTime("latestPurchasedProductDate", dateTime);
        userStorage.preferences.putString("latestPurchasedProductToken", purchase.getToken());
        userStorage.preferences.putString("latestPurchasedProductOrderId", purchase.getOrderId());
        // The initial product is written only while the stored value is null or empty, so later
        // purchases never overwrite it. It prefers fromSku over sku: fromSku "a" with sku "b"
        // stores "a", and an empty fromSku stores "b".
        if (StringUtils.isEmpty(userStorage.preferences.getString("initialPurchasedProduct", null))) {
            BaseStorage baseStorage = userStorage.preferences;
            if (StringUtils.isEmpty(purchase.getFromSku())) {
                str = purchase.getSku();
            } else {
                str = purchase.getFromSku();
            }
            baseStorage.putString("initialPurchasedProduct", str);
        }
        if (!StringUtils.isEmpty(purchase.getModuleName())) {
            userStorage.preferences.putString("latestPurchasedProductModuleName", purchase.getModuleName());
        }
        if (!StringUtils.isEmpty(purchase.getUrl())) {
            userStorage.preferences.putString("latestPurchasedProductUrl", purchase.getUrl());
        }
        // z3 ends up true only when fromSku is non-empty, so oldPurchasedProduct is never
        // overwritten with an empty value.
        if (StringUtils.isEmpty(purchase.getFromSku())) {
            z3 = false;
        }
        if (z3) {
            userStorage.preferences.putString("oldPurchasedProduct", purchase.getFromSku());
        }
        DateTime premiumSubscriptionDate = userStorage.getPremiumSubscriptionDate();
        if (dateTime != null) {
            // An existing subscription date is combined with the new one through Ordering.natural().max instead
            // of being replaced.
            if (premiumSubscriptionDate != null) {
                userStorage.putTimestamp("premiumSubscriptionDate", Ordering.natural().max(premiumSubscriptionDate, dateTime));
            } else {
                userStorage.putTimestamp("premiumSubscriptionDate", dateTime);
            }
        }
        // The listener is called only after all preference writes, so anything it reads already
        // reflects this purchase.
        billingClient.premiumListener.onPremiumUpdated();
        return NotificationEvent.INSTANCE;
    }
}
