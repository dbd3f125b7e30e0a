/*
 * Plain value holder for upgrade-offer data: header, discount, deep link, text and billing period,
 * all accepted without null checks.
 */
package app.settings.items;

import java.util.Arrays;

import logging.LazyUtils;

public final class UpgradeSubscriptionData {

    public final String header;
    public final String discountPercentage;
    public final String upgradeDeepLink;
    public final String text;
    public final BillingPeriod kind;

    public UpgradeSubscriptionData(String header2, String discountPercentage2, String upgradeDeepLink2, String text2, BillingPeriod kind2) {
        this.header = header2;
        this.discountPercentage = discountPercentage2;
        this.upgradeDeepLink = upgradeDeepLink2;
        this.text = text2;
        this.kind = kind2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so an UpgradeSubscriptionItem holding the same fields
        // never equals this data object.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UpgradeSubscriptionData data = (UpgradeSubscriptionData) obj;
        // Each of the five fields is compared through LazyUtils.areEqual in declaration order.
        if (LazyUtils.areEqual(this.header, data.header) && LazyUtils.areEqual(this.discountPercentage, data.discountPercentage) && LazyUtils.areEqual(this.upgradeDeepLink, data.upgradeDeepLink) && LazyUtils.areEqual(this.text, data.text) && LazyUtils.areEqual(this.kind, data.kind)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode starts at 1 and folds 31 * result + element hash, with null counting as
        // 0; all five fields null gives 31^5 = 28629151.
        return Arrays.hashCode(new Object[]{this.header, this.discountPercentage, this.upgradeDeepLink, this.text, this.kind});
    }
}
