package app.purchase;

import app.config4.RemoteConfigStore;
import app.datetime.NowSource;
import app.language.LanguageManager;
import app.storage2.UserStorage;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.Product;
import co.sylavik.shared.config.Feature;

import java.util.List;

/**
 * What the keys of a price template are resolved against, for one rendering: the loaded store
 * products, the user's onboarding answers, remote config values, feature flags and today's date.
 */
public final class TemplateContext {
    public final List<Product> products;
    public final UserStorage userStorage;
    public final Feature feature;
    public final BillingClient billingClient;
    public final String appVersion;
    public final UserSettings userSettings;
    public final NowSource clock;
    public final RemoteConfigStore remoteValues;
    public final boolean newPricingEnabled;
    public final LanguageManager languageManager;
    public final SubscriptionKeys subscriptionKeys;
    public final SkuPrefixMatcher matcher;
    public final TodayTemplateResolver todayResolver;
    public final TrialDurations trialDurations = new TrialDurations();

    public TemplateContext(List<Product> products, UserStorage userStorage, Feature feature, BillingClient billingClient,
                           String appVersion, UserSettings userSettings, NowSource clock, RemoteConfigStore remoteValues,
                           boolean newPricingEnabled, LanguageManager languageManager, SubscriptionKeys subscriptionKeys,
                           SkuPrefixMatcher matcher, TodayTemplateResolver todayResolver) {
        this.products = products;
        this.userStorage = userStorage;
        this.feature = feature;
        this.billingClient = billingClient;
        this.appVersion = appVersion;
        this.userSettings = userSettings;
        this.clock = clock;
        this.remoteValues = remoteValues;
        this.newPricingEnabled = newPricingEnabled;
        this.languageManager = languageManager;
        this.subscriptionKeys = subscriptionKeys;
        this.matcher = matcher;
        this.todayResolver = todayResolver;
    }

    /** A formatter over the loaded products; the caller sets the product id or alias. */
    public final PriceFormatter newPriceFormatter() {
        PriceFormatter priceFormatter = new PriceFormatter();
        priceFormatter.initWith2(billingClient, products);
        return priceFormatter;
    }

    /** Trial lengths of the loaded products. */
    public final class TrialDurations {
        /** The trial of the product (id or alias) in days, e.g. "7"; empty without product or trial. */
        public final String getTrialDuration(String idOrAlias) {
            String productId = billingClient.resolveId(idOrAlias);
            for (Product product : products) {
                if (product.productId.equalsIgnoreCase(productId) && product.trialPeriod != null) {
                    long days = product.trialPeriod.period.toDurationFrom(clock.now()).getStandardDays();
                    return days > 0 ? String.valueOf(days) : "";
                }
            }
            return "";
        }
    }

    /**
     * For "...answervalue:question|value" keys: whether the stored answer to the question equals
     * the value, ignoring case. Kind 1 reads the onboarding answer's value, kind 2 the property
     * answer. Null when the key names no value.
     */
    public final Boolean hasAnswerValue(String key, int kind) {
        String argument = key.substring(key.indexOf(':') + 1);
        int separator = argument.indexOf('|');
        if (separator < 0) {
            return null;
        }
        String question = argument.substring(0, separator).trim();
        String expected = argument.substring(separator + 1).trim();
        String stored = kind == 1
                ? userStorage.preferences.getString(String.format("%s_%s_%s", "onboarding_question", question, "value"), null)
                : userStorage.getPropertyQuestion(question);
        return expected.equalsIgnoreCase(stored);
    }

    /** Any other key: the remote config value of that name, or else the state of that feature flag. */
    public final Object resolveValue(String key) {
        if (remoteValues.hasKey(key)) {
            return remoteValues.getString(key);
        }
        return Boolean.valueOf(feature.evaluateFlag(key));
    }
}
