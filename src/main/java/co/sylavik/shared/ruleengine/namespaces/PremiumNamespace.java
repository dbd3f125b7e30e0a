/*
 * Exposes the user's current plan to rules under the variable name "currentPlan". Every plan-type
 * check reads the latest purchased product id from UserStorage. It returns false when that id is
 * empty, and otherwise asks UserSettings about that id through a different lookup for each plan
 * type. isIsPremium and getPurchaseDate read stored values directly and do not depend on the
 * product id.
 */
package co.sylavik.shared.ruleengine.namespaces;

import text.StringUtils;

import dagger.Lazy;

import app.purchase.UserSettings;

import org.joda.time.DateTime;

import app.storage2.UserStorage;

public class PremiumNamespace {

    public final static String VARIABLE_NAME = "currentPlan";

    private final Lazy<UserStorage> userStorage;
    private final Lazy<UserSettings> sphereConfig;

    public PremiumNamespace(Lazy<UserStorage> userStorage, Lazy<UserSettings> sphereConfig) {
        this.userStorage = userStorage;
        this.sphereConfig = sphereConfig;
    }

    public boolean isIsPremium() {
        return userStorage.get().isPremium();
    }

    public boolean isIsLifetime() {
        // The product id is read twice, once for the empty check and once for the lookup. Both
        // reads go through the same storage.
        return !StringUtils.isEmpty(userStorage.get().getLatestPurchasedProduct()) && sphereConfig.get().isSet(userStorage.get().getLatestPurchasedProduct());
    }

    public boolean isIsWeekly() {
        return !StringUtils.isEmpty(userStorage.get().getLatestPurchasedProduct()) && sphereConfig.get().isVisited(userStorage.get().getLatestPurchasedProduct());
    }

    public boolean isIsMonthly() {
        return !StringUtils.isEmpty(userStorage.get().getLatestPurchasedProduct()) && sphereConfig.get().hasCompleted(userStorage.get().getLatestPurchasedProduct());
    }

    public boolean isIsQuarterly() {
        return !StringUtils.isEmpty(userStorage.get().getLatestPurchasedProduct()) && sphereConfig.get().hasKey(userStorage.get().getLatestPurchasedProduct());
    }

    public boolean isIsSemester() {
        return !StringUtils.isEmpty(userStorage.get().getLatestPurchasedProduct()) && sphereConfig.get().hasSeen(userStorage.get().getLatestPurchasedProduct());
    }

    public boolean isIsAnnual() {
        return !StringUtils.isEmpty(userStorage.get().getLatestPurchasedProduct()) && sphereConfig.get().hasFeature(userStorage.get().getLatestPurchasedProduct());
    }

    public DateTime getPurchaseDate() {
        return userStorage.get().getPremiumSubscriptionDate();
    }

    public boolean isIsAppSubscription() {
        // True if any of the six plan checks passes, evaluated in the order written and stopping
        // at the first true one. Discount is not part of this check, and neither is the stored
        // premium flag.
        return isIsWeekly() || isIsMonthly() || isIsQuarterly() || isIsSemester() || isIsAnnual() || isIsLifetime();
    }
    public boolean isIsDiscount() {
        // Follows the same empty-id guard as the plan checks, using its own lookup.
        return !StringUtils.isEmpty(userStorage.get().getLatestPurchasedProduct()) && sphereConfig.get().isDismissed(userStorage.get().getLatestPurchasedProduct());
    }

}
