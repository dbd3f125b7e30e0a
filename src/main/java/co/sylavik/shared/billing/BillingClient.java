package co.sylavik.shared.billing;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import app.campaign.install.CampaignTracker;
import app.config4.RemoteConfigStore;
import app.datetime.NowSource;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.purchase.BillingEnvironment;
import app.purchase.PremiumStatusUpdater;
import app.purchase.ProductsFetchReporter;
import app.purchase.PurchaseSubscriptionTask;
import app.purchase.PurchaseTrackingAction;
import app.purchase.SkuPrefixMatcher;
import app.purchase.SubscriptionKeys;
import app.purchase.TodayTemplateResolver;
import app.purchase.UserSettings;
import app.repository.RepositoryProvider;
import app.storage2.UserStorage;
import app.subscription2.PremiumResetCommand;
import app.subscription2.PurchaseOperationContext;
import app.subscription2.SphereNotificationReset;
import app.subscription2.SubscriptionHolder;
import app.tabs.TabMapperFunction;
import auth.UserAuthManager;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.share.model.UtmParams;
import events.NotificationEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import tasks.Task;
import text.StringUtils;
import trial.TrialHandler;

/**
 * The app's purchase core (also called the purchase manager): it knows the product ids (from
 * remote config, falling back to the bundled ids of {@link UserSettings}), resolves product
 * aliases and classifies products by period. Whether the user is premium is read from
 * {@link UserStorage}; nothing here grants it.
 */
public final class BillingClient {

    /** Loads products by id, from the store or from the web plans. */
    public interface Callbacks {
        Task<List<Product>> getProducts(List<String> productIds);
    }

    /** Answers a product query with products. */
    public interface ProductQuery {
        Task queryProducts(List list);
    }

    /** Looks up the store details of the given SKUs during a purchase flow. */
    public interface SkuLookup {
        Task lookup(List<String> skus);
    }

    /** Fetches products by resolved id for the screens that show prices. */
    public interface BillingObserver {
        Task<List<Product>> fetchProducts(List<String> productIds);
    }

    /** Told after a purchase has written the premium values. */
    public interface PremiumListener {
        void onPremiumUpdated();
    }

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\{(.+?)\\}\\}");

    public final RemoteConfigStore remoteConfig;
    public final UserSettings userSettings;
    public final UserStorage userStorage;
    public final PurchaseOperationContext operationContext;
    public final LanguageSettingsScreen deviceInfo;
    public final RepositoryProvider repositoryProvider;
    public final Feature feature;
    public final Callbacks productSource;
    public final UserAuthManager userAuthManager;
    public final AnalyticsTracker analytics;
    public final NowSource clock;
    public final TrialHandler trialHandler;
    public final CampaignTracker campaignTracker;
    public final LanguageManager languageManager;
    public final ProductsFetchReporter fetchReporter;
    public final PremiumResetCommand premiumResetCommand;
    public final SphereNotificationReset sphereNotificationReset;
    public final SubscriptionHolder subscriptionHolder;
    public final SubscriptionKeys subscriptionKeys;
    public final SkuPrefixMatcher matcher;
    public final TodayTemplateResolver templateResolver;
    /** Nobody listens until one is set. */
    public PremiumListener premiumListener = () -> { };
    /**
     * The store details of a purchase's SKU, looked up while the purchase is saved: the products
     * of the product source.
     */
    public final SkuLookup platform = skus -> BillingClient.this.productSource.getProducts(skus);

    public BillingClient(RemoteConfigStore remoteConfig, UserSettings userSettings, UserStorage userStorage,
                         PurchaseOperationContext operationContext, LanguageSettingsScreen deviceInfo,
                         RepositoryProvider repositoryProvider, Feature feature, Callbacks productSource,
                         UserAuthManager userAuthManager, AnalyticsTracker analytics, NowSource clock,
                         TrialHandler trialHandler, CampaignTracker campaignTracker, LanguageManager languageManager,
                         ProductsFetchReporter fetchReporter, PremiumResetCommand premiumResetCommand,
                         SphereNotificationReset sphereNotificationReset, SubscriptionHolder subscriptionHolder,
                         SubscriptionKeys subscriptionKeys, SkuPrefixMatcher matcher,
                         TodayTemplateResolver templateResolver) {
        this.remoteConfig = remoteConfig;
        this.userSettings = userSettings;
        this.userStorage = userStorage;
        this.operationContext = operationContext;
        this.deviceInfo = deviceInfo;
        this.repositoryProvider = repositoryProvider;
        this.feature = feature;
        this.productSource = productSource;
        this.userAuthManager = userAuthManager;
        this.analytics = analytics;
        this.clock = clock;
        this.trialHandler = trialHandler;
        this.campaignTracker = campaignTracker;
        this.languageManager = languageManager;
        this.fetchReporter = fetchReporter;
        this.premiumResetCommand = premiumResetCommand;
        this.sphereNotificationReset = sphereNotificationReset;
        this.subscriptionHolder = subscriptionHolder;
        this.subscriptionKeys = subscriptionKeys;
        this.matcher = matcher;
        this.templateResolver = templateResolver;
    }

    /** The placeholders ("{{...}}") of an html page, in page order. */
    public static ArrayList<String> extractProductIds(String html) {
        ArrayList<String> tokens = new ArrayList<>();
        if (html == null) {
            return tokens;
        }
        Matcher m = PLACEHOLDER.matcher(html);
        while (m.find()) {
            tokens.add(m.group(1).trim());
        }
        return tokens;
    }

    public static ArrayList<String> productIdsOf(List<Product> products) {
        ArrayList<String> ids = new ArrayList<>();
        for (Product product : products) {
            ids.add(product.productId);
        }
        return ids;
    }

    /**
     * Adds the set UTM values as utm_* properties. With overwrite false (the fallback values) a
     * property that is already there is kept.
     */
    public static void addUtmParams(Analytics.EventProperties properties, UtmParams utmParams, boolean overwrite) {
        if (utmParams == null || utmParams.isEmpty()) {
            return;
        }
        putIfSet(properties, "utm_source", utmParams.utmSource(), overwrite);
        putIfSet(properties, "utm_medium", utmParams.utmMedium(), overwrite);
        putIfSet(properties, "utm_campaign", utmParams.utmCampaign(), overwrite);
        putIfSet(properties, "utm_term", utmParams.utmTerm(), overwrite);
        putIfSet(properties, "utm_content", utmParams.utmContent(), overwrite);
    }

    private static void putIfSet(Analytics.EventProperties properties, String key, String value, boolean overwrite) {
        if (StringUtils.isNotEmpty(value) && (overwrite || !properties.containsKey(key))) {
            properties.put(key, value);
        }
    }

    /** The deeplink remote config gives a card type, or empty when it has none. */
    public String deeplinkFor(co.sylavik.shared.data.enums.CardType cardType) {
        return remoteConfig.getString(cardType.name().toLowerCase() + "_deeplink", "");
    }

    /** The product id configured under key, or defaultId when remote config has none. */
    public String getProductId(String key, String defaultId) {
        String id = remoteConfig.getString(key, defaultId);
        return StringUtils.isEmpty(id) ? defaultId : id;
    }

    public String getNormalAnnualProductId() {
        return getProductId("product_annual_normal_id", subscriptionKeys.getSubsKey() + ".annual.normal");
    }

    public String getSecondaryAnnualProductId() {
        return getProductId("product_annual_secondary_id", userSettings.getAnnualSecondaryProductId());
    }

    public String getSecondarySemesterProductId() {
        return getProductId("product_semester_secondary_id", userSettings.getFirstName());
    }

    public String getSecondaryMonthlyProductId() {
        return getProductId("product_monthly_secondary_id", userSettings.getEmail());
    }

    /** The annual product a subscriber of productId is offered: secondary, discounted or normal like it. */
    public String getAnnualProductId(String productId) {
        if (userSettings.isSecondary(productId)) {
            return getSecondaryAnnualProductId();
        }
        if (userSettings.isDismissed(productId)) {
            return getProductId("product_annual_discount_id", userSettings.getNickname());
        }
        return getNormalAnnualProductId();
    }

    /** The secondary product of the same period, offered when the trial of productId was used. */
    public String getSecondaryProductId(String productId) {
        if (isMonthly(productId)) {
            return getSecondaryMonthlyProductId();
        }
        if (isSemester(productId)) {
            return getSecondarySemesterProductId();
        }
        if (isYearly(productId)) {
            return getSecondaryAnnualProductId();
        }
        return productId;
    }

    /** The product whose price gives the currency of a page: the normal monthly one. */
    public String getCurrencyProductId() {
        return getProductId("product_monthly_normal_id", userSettings.getName());
    }

    /** A product key of remote config resolved to its id; a key without a value is an id itself. */
    public String resolveProductId(String key) {
        return getProductId(key, key);
    }

    /** An alias ("normalMonthly", "price: | ...", a product key) or id, resolved to a product id. */
    public String resolveId(String idOrAlias) {
        String id = (String) new TabMapperFunction(this, 1).apply(idOrAlias);
        return id != null ? id : idOrAlias;
    }

    public String getProductIdFromAlias(String alias) {
        return resolveId(alias);
    }

    /** A plan alias as analytics reports it: the product id it stands for. */
    public String formatAlias(String planAlias) {
        return resolveId(planAlias);
    }

    public ArrayList<String> resolveProductIds(List<String> idsOrAliases) {
        ArrayList<String> ids = new ArrayList<>();
        for (String idOrAlias : idsOrAliases) {
            ids.add(resolveId(idOrAlias));
        }
        return ids;
    }

    /** The product ids that page placeholders name; placeholders naming no product are left out. */
    public List<String> mapToProductIds(List<String> tokens) {
        return tokens.stream()
                .map(token -> (String) new TabMapperFunction(this, 1).apply(token))
                .filter(Objects::nonNull)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /** The store's product type of an id: items are in-app products, the rest subscriptions. */
    public String resolveSkuType(String productId) {
        return userSettings.isInAppProduct(productId)
                ? com.android.billingclient.api.BillingClient.ProductType.INAPP
                : com.android.billingclient.api.BillingClient.ProductType.SUBS;
    }

    public boolean isWeekly(String productId) {
        return userSettings.isVisited(productId);
    }

    public boolean isMonthly(String productId) {
        return userSettings.hasCompleted(productId);
    }

    public boolean isQuarterly(String productId) {
        return userSettings.hasKey(productId);
    }

    public boolean isSemester(String productId) {
        return userSettings.hasSeen(productId);
    }

    public boolean isSixMonth(String productId) {
        return isSemester(productId);
    }

    public boolean isSemiAnnual(String productId) {
        return isSemester(productId);
    }

    public boolean isYearly(String productId) {
        return userSettings.hasFeature(productId);
    }

    public boolean isLifetime(String productId) {
        return userSettings.isSet(productId);
    }

    /** Price tiers of the test catalog: lifetime high, annual mid, semester low. */
    public boolean isTierHigh(String productId) {
        return isLifetime(productId);
    }

    public boolean isTierMid(String productId) {
        return isYearly(productId);
    }

    public boolean isTierLow(String productId) {
        return isSemester(productId);
    }

    /** Whether moving from one product to the other lengthens the subscription period. */
    public boolean isUpgrade(String fromProductId, String toProductId) {
        return periodRank(toProductId) > periodRank(fromProductId);
    }

    private int periodRank(String productId) {
        if (isWeekly(productId)) {
            return 1;
        }
        if (isMonthly(productId)) {
            return 2;
        }
        if (isQuarterly(productId)) {
            return 3;
        }
        if (isSemester(productId)) {
            return 4;
        }
        if (isYearly(productId)) {
            return 5;
        }
        if (isLifetime(productId)) {
            return 6;
        }
        return 0;
    }

    /** The stored premium state; only a verified purchase sets it. */
    public boolean isPremium() {
        return userStorage.isPremium();
    }

    public boolean isSubscribed() {
        return userStorage.isPremium();
    }

    /** Item-series SKUs are single items: they grant no premium. */
    public boolean isExcludedPurchase(String productId) {
        return matcher.matchesSku(productId);
    }

    /**
     * Activates a purchase: the premium values are written from it, then it is tracked (a web
     * purchase only with its UTM values) and saved with its store details, which skuLookup gives.
     * Both steps run on Task.BACKGROUND_EXECUTOR, never on the caller's thread.
     */
    @SuppressWarnings("unchecked")
    public Task<NotificationEvent> validatePurchase(Purchase purchase, boolean isRestore, boolean isWebPurchase,
                                                    boolean canManageSubscription, BillingEnvironment environment,
                                                    SkuLookup skuLookup, UtmParams utmParams, UtmParams utmFallbackParams,
                                                    String referrerUrl) {
        return Task.callInBackground(new PremiumStatusUpdater(this, purchase, isWebPurchase, canManageSubscription))
                .onSuccessTask(new PurchaseSubscriptionTask(this, purchase, isRestore, isWebPurchase, environment,
                        skuLookup, utmParams, utmFallbackParams, referrerUrl), Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Tracks a purchase event ("Web Purchase Completed" for a web purchase, else "Purchase
     * Completed") with the install attribution values when they can be read.
     */
    public void trackPurchase(Purchase purchase, BillingEnvironment environment, boolean returning, boolean isWebPurchase) {
        String event = isWebPurchase ? "Web Purchase Completed" : "Purchase Completed";
        campaignTracker.getCampaignInfo().continueWith(task -> {
            Optional attribution = task.isFaulted() ? Optional.empty() : Optional.ofNullable(task.getResult());
            new PurchaseTrackingAction(this, purchase, environment, returning, event).accept(attribution);
            return null;
        });
    }

    /** Store-managed purchases are the one-time in-app products: no trial or plan usage to look up. */
    public boolean isStoreManagedPurchase(String productId) {
        return userSettings.isInAppProduct(productId);
    }

    /** The product id of the user's latest store purchase, read on a background thread. */
    public Task<String> loadPurchases() {
        return Task.callInBackground(userStorage::getLatestPurchasedProduct);
    }

    /**
     * A purchase of sku made here, not in the store (the QA bypass): its token is "fake", which
     * the restore skips.
     */
    public Purchase buildPurchase(String sku, String moduleName) {
        Purchase.PurchaseData data = new Purchase.PurchaseData();
        data.sku = sku;
        data.moduleName = moduleName;
        data.token = "fake";
        data.time = clock.now().getMillis();
        data.userId = userStorage.getUserId();
        data.fromSku = userStorage.getLatestPurchasedProduct();
        return new Purchase(data);
    }

    /**
     * The plans every paywall may show: the normal, discount and secondary ones of each period,
     * the currency product and the trial product.
     */
    public List<String> getProductIds() {
        return new ArrayList<>(Arrays.asList(getNormalAnnualProductId(),
                getProductId("product_annual_discount_id", userSettings.getNickname()),
                getSecondaryAnnualProductId(), getSecondarySemesterProductId(), getSecondaryMonthlyProductId(),
                getCurrencyProductId(), getDefaultTrialProductId()));
    }

    /** The product the sphere unlock dialog offers: the normal annual one. */
    public String getDefaultProductId() {
        return getNormalAnnualProductId();
    }

    /** The trial product of the sphere unlock dialog: the bundled annual trial plan. */
    public String getDefaultTrialProductId() {
        return userSettings.getGender();
    }

    /** Whether the sphere offer (its tab, cards and upgrades) is on: the sphere_features flag. */
    public boolean isSphereEnabled() {
        return feature.evaluateFlag("sphere_features");
    }

    /**
     * A pay link of a web paywall was clicked ("pay", or "payWeb" from its page): tracked as an
     * initiated purchase of productId, from module (the source) on the screen url.
     */
    public void trackPayClicked(String type, String productId, String module, String url) {
        analytics.trackPurchaseInitiated(url, "Clicked", type, productId, module);
    }
}
