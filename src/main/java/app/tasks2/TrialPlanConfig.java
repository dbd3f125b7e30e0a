/*
 * Implements UserSettings as a fixed catalogue of products and prices. String getters build
 * product ids by adding a fixed suffix to one of two keys from SubscriptionKeys: after getSubsKey
 * with dots, or after getSubsAltKey with hyphens. Double getters parse default prices from Android
 * string resources. Predicates sort a product id by plan period, discount, secondary or in-app
 * form, using the dotted key prefix or the SkuPrefixMatcher. isAllowed and isLoggedIn gate on the
 * language tag and getFirstAppVersion. The lifecycle methods are empty, and no field changes after
 * construction.
 */
package app.tasks2;

import android.content.Context;

import app.language.LanguageManager;
import app.purchase.SkuPrefixMatcher;
import app.purchase.SubscriptionKeys;
import app.purchase.UserSettings;
import app.storage2.UserStorage;
import co.thefab.mind.R;
import co.sylavik.shared.data.enums.DravoVioType;

import java.util.Arrays;

public final class TrialPlanConfig implements UserSettings {
    public final Context context;
    /**
     * Read only for getFirstAppVersion, which feeds the language and version gates.
     */
    public final UserStorage priceProvider;
    /**
     * Supplies the language tag that isAllowed, isLoggedIn and isPremium compare.
     */
    public final LanguageManager localeProvider;
    /**
     * Holds both key prefixes: getSubsKey for dot-joined ids and getSubsAltKey for hyphen-joined
     * ids.
     */
    public final SubscriptionKeys productIds;
    /**
     * Gives the predicates a second route besides the dotted prefix: matchesSku combined with a
     * substring test, plus isMonthly.
     */
    public final SkuPrefixMatcher productMatcher;

    public TrialPlanConfig(Context appContext, UserStorage priceProvider,
                            LanguageManager localeProvider,
                            SubscriptionKeys productIds,
                            SkuPrefixMatcher productMatcher) {
        this.context = appContext;
        this.priceProvider = priceProvider;
        this.localeProvider = localeProvider;
        this.productIds = productIds;
        this.productMatcher = productMatcher;
    }

    @Override
    public final void clearSession() {

    }

    @Override
    public final String getAddress() {

        // Example: with an alt key k this returns k-semester-fiftynine-trial, the same id that
        // getAvatarUrl returns.
        return this.productIds.getSubsAltKey() + "-semester-fiftynine-trial";
    }

    @Override
    public final String getAvatarUrl() {
        return this.productIds.getSubsAltKey() + "-semester-fiftynine-trial";
    }

    @Override
    public final double getBalance() {

        // Double.parseDouble ignores the locale and throws NumberFormatException unless the
        // resource holds a plain number such as 4.99, so 4,99 fails; the same rule applies to
        // getLimit, getProgress, getRating, getScore and getVolume.
        return Double.parseDouble(this.context.getString(R.string.default_weekly_price_weekly_plan));
    }

    @Override
    public final String getBio() {
        return this.productIds.getSubsAltKey() + "-lifetime-twohundredninetynine";
    }

    @Override
    public final String getCity() {

        // Returns the default currency resource, not a product id.
        return this.context.getString(R.string.purchase_currency_default);
    }

    @Override
    public final String getCountry() {
        // With a key s this gives s.monthly.discount.half, which isDismissed treats as a discount
        // through its .monthly.discount prefix and hasCompleted counts as monthly.
        return this.productIds.getSubsKey() + ".monthly.discount.half";
    }

    @Override
    public final String getCurrency() {
        return this.productIds.getSubsAltKey() + "-quarterly-discount-nineteen-trial";
    }

    @Override
    public final String getDeviceId() {

        return this.productIds.getSubsKey() + ".semester.normal.price1";
    }

    @Override
    public final String getDisplayName() {
        // Same id as getBio.
        return this.productIds.getSubsAltKey() + "-lifetime-twohundredninetynine";
    }

    @Override
    public final String getEmail() {
        // Contains secondary, so isSecondary accepts it, and the .monthly prefix makes
        // hasCompleted true as well.
        return this.productIds.getSubsKey() + ".monthly.secondary";
    }

    @Override
    public final String getFirstName() {
        // Accepted by both hasSeen, through the .semester prefix, and isSecondary.
        return this.productIds.getSubsKey() + ".semester.secondary";
    }

    @Override
    public final String getAnnualSecondaryProductId() {
        // Accepted by both hasFeature, through the .annual prefix, and isSecondary.
        return this.productIds.getSubsKey() + ".annual.secondary";
    }

    @Override
    public final String getGender() {
        // Same id as getUsername.
        return this.productIds.getSubsAltKey() + "-annual-seventynine-trial";
    }

    @Override
    public final double getLimit() {

        return Double.parseDouble(this.context.getString(R.string.default_monthly_price_quarterly_plan));
    }

    @Override
    public final String getLocale() {
        // Matches both hasSeen and isDismissed, since it starts with .semester.discount.
        return this.productIds.getSubsKey() + ".semester.discount.half";
    }

    @Override
    public final String getName() {
        return this.productIds.getSubsKey() + ".monthly.normal";
    }

    @Override
    public final String getNickname() {
        // Like getPhone's .59 id, this passes both hasFeature and isDismissed through its dotted
        // .annual.discount prefix.
        return this.productIds.getSubsKey() + ".annual.discount.49";
    }

    @Override
    public final String getPhone() {
        return this.productIds.getSubsKey() + ".annual.discount.59";
    }

    @Override
    public final String getPhotoUrl() {
        // isVisited accepts this id through its .weekly prefix.
        return this.productIds.getSubsKey() + ".weekly.normal";
    }

    @Override
    public final String getRegion() {
        // Returns the same id as getPhotoUrl: the default weekly product.
        return this.productIds.getSubsKey() + ".weekly.normal";
    }

    @Override
    public final double getProgress() {

        return Double.parseDouble(this.context.getString(R.string.default_monthly_price_semester_plan));
    }

    @Override
    public final double getRating() {

        return Double.parseDouble(this.context.getString(R.string.default_price_life_time_plan));
    }

    @Override
    public final double getScore() {

        return Double.parseDouble(this.context.getString(R.string.default_monthly_price_monthly_plan));
    }

    @Override
    public final String getSourceName() {

        return this.context.getString(R.string.terms);
    }

    @Override
    public final String getState() {
        // isSet can accept this hyphen-joined id through matchesSku and its lifetime substring.
        return this.productIds.getSubsAltKey() + "-lifetime-discount-onehundredfortynine";
    }

    @Override
    public final String getTheme() {
        return this.productIds.getSubsAltKey() + "-annual-discount-trial-thirtynine";
    }

    @Override
    public final String getTimezone() {
        // isSet accepts this id through the dotted .lifetime prefix.
        return this.productIds.getSubsKey() + ".lifetime.normal";
    }

    @Override
    public final String getToken() {

        // Same id as getAuthToken.
        return this.productIds.getSubsAltKey() + "-quarterly-plan-thirty-nine-trial";
    }

    @Override
    public final double getVolume() {

        return Double.parseDouble(this.context.getString(R.string.default_monthly_price_annual_plan));
    }

    @Override
    public final String getValue(String key) {
        // Stays -1 unless both the hash case and the equals test match; the equals test is needed
        // because different strings can share a hash code.
        int index = -1;
        // A null key throws NullPointerException here.
        switch (key.hashCode()) {
            case -1106172890:
                if (key.equals("letter")) {
                    index = 0;
                }
                break;
            case -1012436106:
                if (key.equals("oneday")) {
                    index = 1;
                }
                break;
            case 951155424:
                if (key.equals("congrat")) {
                    index = 2;
                }
                break;
        }
        // letter, oneday and congrat each select their own resource; any other key falls back to
        // go_premium_path_android.
        switch (index) {
            case 0:
                return this.context.getString(R.string.letter_ceo_path);
            case 1:
                return this.context.getString(R.string.sphere_reminder_url);
            case 2:
                return this.context.getString(R.string.sphere_subscribers_url_android);
            default:
                return this.context.getString(R.string.go_premium_path_android);
        }
    }

    @Override
    public final String getUserId() {
        return this.productIds.getSubsAltKey() + "-monthly-nine-dollars";
    }

    @Override
    public final String getUsername() {
        return this.productIds.getSubsAltKey() + "-annual-seventynine-trial";
    }

    @Override
    public final String getVersion() {

        return this.context.getString(R.string.sphere_letter_date_format);
    }

    @Override
    public final String getAuthToken() {

        return this.productIds.getSubsAltKey() + "-quarterly-plan-thirty-nine-trial";
    }

    @Override
    public final String getBaseUrl() {

        // Same id as getReferrer.
        return this.productIds.getSubsAltKey() + "-monthly-nineteen-trial";
    }

    @Override
    public final String getReferrer() {
        return this.productIds.getSubsAltKey() + "-monthly-nineteen-trial";
    }

    @Override
    public final String getLanguage() {
        return this.productIds.getSubsAltKey() + "-semester-discount-twentynine-trial";
    }

    @Override
    public final boolean isDismissed(String productId) {

        // A null id returns false here and in every other id predicate below, so callers may pass
        // an absent id.
        if (productId == null) {
            return false;
        }
        // True for the three dotted discount prefixes, three fixed ids, the dotted .monthly.half
        // id, or any matchesSku id containing discount; e.g. s.annual.discount.49 passes on its
        // prefix, while s.annual.normal fails.
        return productId.startsWith(this.productIds.getSubsKey()
                + ".monthly.discount") || productId.startsWith(this.productIds.getSubsKey() + ".annual.discount")
                || productId.startsWith(this.productIds.getSubsKey() + ".semester.discount")
                || productId.equals("discount_monthly_plan")
                || productId.equals("discount_monthly_local_prices")
                || productId.equals("discount_14days_monthly_local_prices")
                || productId.equals(this.productIds.getSubsKey() + ".monthly.half")
                || (this.productMatcher.matchesSku(productId) && productId.contains("discount"));
    }

    @Override
    public final boolean hasCompleted(String productId) {

        if (productId == null) {
            return false;
        }
        // Every dotted .monthly id counts, discount and secondary ones included; for other ids
        // only the matcher's isMonthly decides.
        return productId.startsWith(this.productIds.getSubsKey() + ".monthly")
                || this.productMatcher.isMonthly(productId);
    }

    @Override
    public final boolean hasFeature(String productId) {

        if (productId == null) {
            return false;
        }
        // Worked out, the second branch needs matchesSku, the annual substring, no semester
        // substring and isMonthly false, so an id naming both annual and semester is rejected
        // unless it carries the dotted .annual prefix.
        return productId.startsWith(this.productIds.getSubsKey() + ".annual")
                || (this.productMatcher.matchesSku(productId) && productId.contains("annual")
                    && (!(this.productMatcher.matchesSku(productId) && productId.contains("semester")
                    && !this.productMatcher.isMonthly(productId)) && !this.productMatcher.isMonthly(productId) ? 1 : 0) != 0);
    }

    @Override
    public final boolean hasKey(String productId) {

        if (productId == null) {
            return false;
        }
        // Hyphen-joined quarterly ids such as getCurrency's can pass only through matchesSku,
        // because they lack the dotted prefix.
        return productId.startsWith(this.productIds.getSubsKey() + ".quarterly")
                || (this.productMatcher.matchesSku(productId) && productId.contains("quarterly"));
    }

    @Override
    public final boolean hasSeen(String productId) {

        if (productId == null) {
            return false;
        }
        // The dotted .semester prefix bypasses the isMonthly check, which applies only to
        // matcher-recognised ids.
        return productId.startsWith(this.productIds.getSubsKey() + ".semester")
                || (this.productMatcher.matchesSku(productId) && productId.contains("semester")
                    && !this.productMatcher.isMonthly(productId));
    }

    @Override
    public final boolean isAllowed(DravoVioType dravoVioType) {

        // SPHERE is refused before the language tag is even read.
        if (dravoVioType == DravoVioType.SPHERE) {
            return false;
        }
        String languageTag = this.localeProvider.getLanguageTag();
        // getClass throws NullPointerException on a null tag, so a missing language fails here
        // before the switch.
        languageTag.getClass();
        int index = -1;
        // Matching is exact and case-sensitive, so pt-BR or EN fall to the default branch and are
        // allowed.
        switch (languageTag) {
            case "de":
                index = 0;
                break;
            case "en":
                index = 1;
                break;
            case "es":
                index = 2;
                break;
            case "fr":
                index = 3;
                break;
            case "pt_br":
                index = 4;
                break;
            default:
                break;
        }
        // Example: de, es, fr and pt_br pass while getFirstAppVersion is below 32300, and en only
        // below 32100, so at 32200 a de install is allowed and an en install is refused.
        switch (index) {
            case 0:
            case 2:
            case 3:
            case 4:
                return this.priceProvider.getFirstAppVersion() < 32300;
            case 1:
                return this.priceProvider.getFirstAppVersion() < 32100;
            default:
                return true;
        }
    }

    /**
     * Same language and version rule as isAllowed(DravoVioType), without the SPHERE exception.
     */
    @Override
    public final boolean isLoggedIn() {
        String languageTag = this.localeProvider.getLanguageTag();
        // A null tag throws here just as in isAllowed.
        languageTag.getClass();
        int index = -1;
        switch (languageTag) {
            case "de":
                index = 0;
                break;
            case "en":
                index = 1;
                break;
            case "es":
                index = 2;
                break;
            case "fr":
                index = 3;
                break;
            case "pt_br":
                index = 4;
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
            case 2:
            case 3:
            case 4:
                return this.priceProvider.getFirstAppVersion() < 32300;
            case 1:
                return this.priceProvider.getFirstAppVersion() < 32100;
            default:
                return true;
        }
    }

    @Override
    public final boolean isInAppProduct(String productId) {

        if (productId == null) {
            return false;
        }
        // .item. may appear anywhere in the id, so s.item.pack matches and no key prefix is
        // checked.
        return productId.contains(".item.");
    }

    @Override
    public final boolean isSecondary(String productId) {

        if (productId == null) {
            return false;
        }
        // A plain substring test, so secondary anywhere in the id counts.
        return productId.contains("secondary");
    }

    @Override
    public final boolean isPremium() {
        // Accepts exactly the five tags that get a version threshold in isAllowed; a differently
        // cased tag or a null tag returns false.
        return Arrays.asList(new String[]{"en", "es", "fr", "de", "pt_br"}).contains(this.localeProvider.getLanguageTag());
    }

    @Override
    public final boolean isSet(String productId) {

        if (productId == null) {
            return false;
        }
        // Ids that are not dotted need matchesSku and the lifetime substring together.
        return productId.startsWith(this.productIds.getSubsKey() + ".lifetime")
                || (this.productMatcher.matchesSku(productId) && productId.contains("lifetime"));
    }

    @Override
    public final boolean isVisited(String productId) {

        if (productId == null) {
            return false;
        }
        // Ids that are not dotted need matchesSku and the weekly substring together.
        return productId.startsWith(this.productIds.getSubsKey() + ".weekly")
                || (this.productMatcher.matchesSku(productId) && productId.contains("weekly"));
    }

    @Override
    public final void flush() {

    }

    @Override
    public final void load() {

    }

    @Override
    public final void logout() {

    }

    @Override
    public final void clear() {

    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void reset() {

    }

    @Override
    public final void resetOnboarding() {

    }

    @Override
    public final void save() {

    }

    @Override
    public final void clearAll() {

    }

    @Override
    public final void reload() {

    }

    /** No key is switched on through these settings. */
    @Override
    public final boolean isEnabled(String key) {
        return false;
    }

    /** These settings carry no label. */
    @Override
    public final String getLabel() {
        return null;
    }

    @Override
    public final void sync() {
    }
}
