/*
 * Immutable upgrade-subscription settings row holding a header, an optional discount percentage, a
 * deep link, text and a billing period. Only the discount may be null; the other four are required
 * and checked in constructor parameter order. equals, hashCode and toString cover all five,
 * treating a missing discount as a value of its own.
 */
package app.settings.items;

public final class UpgradeSubscriptionItem extends SettingsItem.UpgradeSubscriptionItemBase {

    /**
     * Nullable, unlike every other field here.
     */
    public final String discountPercentage;
    public final String header;
    public final BillingPeriod kind;
    public final String text;
    public final String upgradeDeepLink;

    public UpgradeSubscriptionItem(String header2, String discountPercentage2, String upgradeDeepLink2, String text2, BillingPeriod kind2) {
        if (header2 == null) {
            throw new NullPointerException("Null header");
        }
        this.header = header2;
        // Assigned without a check, so null is stored to mean no discount.
        this.discountPercentage = discountPercentage2;
        if (upgradeDeepLink2 == null) {
            throw new NullPointerException("Null upgradeDeepLink");
        }
        this.upgradeDeepLink = upgradeDeepLink2;
        if (text2 == null) {
            throw new NullPointerException("Null text");
        }
        this.text = text2;
        if (kind2 == null) {
            throw new NullPointerException("Null kind");
        }
        this.kind = kind2;
    }

    @Override
    public final String getDiscountPercentage() {
        return this.discountPercentage;
    }

    @Override
    public final BillingPeriod getKind() {
        return this.kind;
    }

    @Override
    public final String getText() {
        return this.text;
    }

    @Override
    public final String getHeader() {
        return this.header;
    }

    @Override
    public final String getUpgradeDeepLink() {
        return this.upgradeDeepLink;
    }

    @Override
    public final String toString() {
        return "UpgradeSubscription{header=" + this.header + ", discountPercentage=" + this.discountPercentage + ", upgradeDeepLink=" + this.upgradeDeepLink + ", text=" + this.text + ", kind=" + this.kind + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UpgradeSubscriptionItemBase)) {
            return false;
        }
        UpgradeSubscriptionItemBase other = (UpgradeSubscriptionItemBase) obj;
        // The discount comparison is null-aware: two null discounts match, and a null never
        // matches a non-null one. The other fields use plain equals because the constructor keeps
        // them non-null.
        if (this.header.equals(((UpgradeSubscriptionItem) other).header) && (this.discountPercentage == null ? other.getDiscountPercentage() == null : this.discountPercentage.equals(other.getDiscountPercentage())) && this.upgradeDeepLink.equals(other.getUpgradeDeepLink()) && this.text.equals(other.getText()) && this.kind.equals(other.getKind())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in header, discount, deep link, text, kind order, multiplying by
        // 1000003 between XORs with int wraparound; a null discount contributes 0 to its XOR step.
        return ((((((((this.header.hashCode() ^ 1000003) * 1000003) ^ (this.discountPercentage == null ? 0 : this.discountPercentage.hashCode())) * 1000003) ^ this.upgradeDeepLink.hashCode()) * 1000003) ^ this.text.hashCode()) * 1000003) ^ this.kind.hashCode();
    }
}
