/*
 * Holds named dialog configurations keyed by string, each a bundle of display texts, deeplinks and
 * product ids. validate checks the map as a whole, requiring it to be non-empty with both a
 * "default" and a "letter" entry, and then validates every entry in turn. An entry either
 * redirects through overwriteDeeplink or carries a full offer: title, description, deal tag,
 * billing text and two or three product ids. Equality and hashing of entries cover the same ten
 * fields, so configs can be compared or used in hashed collections.
 */
package co.sylavik.shared.data;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import logging.LazyUtils;
import reflect.FeatureFlags;
import text.StringUtils;

public class SphereDialogsConfigMap extends HashMap<String, SphereDialogsConfigMap.SphereDialogConfig> implements Serializable, Validatable {

    private static final String KEY_CONFIG_DEFAULT = "default";
    public static final String KEY_CONFIG_LETTER = "letter";

    /**
     * Returns null when no "default" entry exists; a successful validate guarantees it is present.
     */
    public SphereDialogsConfigMap.SphereDialogConfig getDefaultSphereDialog() {
        return get(KEY_CONFIG_DEFAULT);
    }

    @Override
    public void validate() throws RuntimeException {
        // These map-level checks run before any single entry is validated.
        FeatureFlags.require(!isEmpty(), "config is empty");
        FeatureFlags.require(containsKey(KEY_CONFIG_DEFAULT), "A default property should be provided in the config");
        FeatureFlags.require(containsKey(KEY_CONFIG_LETTER), "A letter property should be provided in the config");

        // Every entry is validated, including ones under keys other than default and letter.
        for (SphereDialogConfig config : values()) {
            config.validate();
        }
    }

    /**
     * Apart from the two invite setters, fields are only read within this class.
     */
    public static class SphereDialogConfig implements Serializable, Validatable {
        private String title;
        private String description;

        private String bestDealTag;
        private String billingInfo;

        private String inviteDescription;
        private String inviteDeeplink;

        private String subprintText;
        private String subprintColor;
        private String overwriteDeeplink;
        private List<String> productIds;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof SphereDialogsConfigMap.SphereDialogConfig)) return false;

            SphereDialogsConfigMap.SphereDialogConfig that = (SphereDialogsConfigMap.SphereDialogConfig) obj;

            // Null-tolerant equality, field by field; this field set must stay in step with
            // hashCode so equal configs hash alike.
            return LazyUtils.equalsSafe(title, that.title)
                    && LazyUtils.equalsSafe(description, that.description)
                    && LazyUtils.equalsSafe(bestDealTag, that.bestDealTag)
                    && LazyUtils.equalsSafe(billingInfo, that.billingInfo)
                    && LazyUtils.equalsSafe(inviteDescription, that.inviteDescription)
                    && LazyUtils.equalsSafe(inviteDeeplink, that.inviteDeeplink)
                    && LazyUtils.equalsSafe(productIds, that.productIds)
                    && LazyUtils.equalsSafe(subprintText, that.subprintText)
                    && LazyUtils.equalsSafe(subprintColor, that.subprintColor)
                    && LazyUtils.equalsSafe(overwriteDeeplink, that.overwriteDeeplink);
        }

        public String getBestDealTag() {
            return bestDealTag;
        }

        public String getBillingInfo() {
            return billingInfo;
        }

        public String getDescription() {
            return description;
        }

        public String getInviteDeeplink() {
            return inviteDeeplink;
        }

        public String getInviteDescription() {
            return inviteDescription;
        }

        public String getOverwriteDeeplink() {
            return overwriteDeeplink;
        }

        /**
         * A missing list becomes an empty, unmodifiable list, so callers can iterate without a
         * null check but must not add to it.
         */
        public List<String> getProductIdsOrAliases() {
            return productIds == null ? Collections.<String>emptyList() : productIds;
        }

        public String getSubprintColor() {
            return subprintColor;
        }

        public String getSubprintText() {
            return subprintText;
        }

        public String getTitle() {
            return title;
        }

        public boolean hasOverrideDeeplink() {
            return StringUtils.isNotBlank(overwriteDeeplink);
        }

        public boolean hasSubprintColor() {
            return StringUtils.isNotBlank(subprintColor);
        }

        public boolean hasSubprintText() {
            return StringUtils.isNotBlank(subprintText);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{title, description, bestDealTag, billingInfo, inviteDescription, inviteDeeplink, productIds, subprintText, subprintColor, overwriteDeeplink});
        }

        public void setInviteDeeplink(String inviteDeeplink) {
            this.inviteDeeplink = inviteDeeplink;
        }

        public void setInviteDescription(String inviteDescription) {
            this.inviteDescription = inviteDescription;
        }

        @Override
        public void validate() throws RuntimeException {
            // Only a null overwriteDeeplink demands the full offer; any non-null value, even one
            // hasOverrideDeeplink treats as blank, skips all of these checks.
            if (overwriteDeeplink == null) {
                FeatureFlags.requireNotNullFormat(title, "expected a non-null reference for %s when overwriteDeeplink is null", "title");
                FeatureFlags.requireNotNullFormat(description, "expected a non-null reference for %s when overwriteDeeplink is null", "description");
                FeatureFlags.requireNotNullFormat(bestDealTag, "expected a non-null reference for %s when overwriteDeeplink is null", "bestDealTag");
                FeatureFlags.requireNotNullFormat(billingInfo, "expected a non-null reference for %s when overwriteDeeplink is null", "billingInfo");
                FeatureFlags.requireNotNullFormat(productIds, "expected a non-null reference for %s when overwriteDeeplink is null", "productIds");
                // Counted after the null check above, so size() is never called on a null list;
                // one or four ids fail, two or three pass.
                FeatureFlags.require(productIds.size() == 2 || productIds.size() == 3, "Expected 2 or 3 product ids when overwriteDeeplink is null");
            }
        }
    }
}
