/*
 * Builds a CachedTrialInfo from the task's fields and the owner's storage, stores it in the
 * owner's payloadCache under productId, and returns it. The module name and primary product id are
 * always copied. The account token is filled from the latest purchased product only when
 * withSubscription is true, and otherwise stays null. The owner must already hold userStorage,
 * deviceInfoProvider and payloadCache before call runs, because call reads all three.
 */
package app.tasks2;

import app.storage2.UserStorage;

import java.util.concurrent.Callable;

public final class CacheLoadTask implements Callable {
    public final String moduleName;
    public final String primaryProductId;
    public final PurchaseTransformer owner;
    public final String productId;
    public final boolean withSubscription;

    public CacheLoadTask(String moduleName, String primaryProductId, PurchaseTransformer owner, String productId, boolean withSubscription) {
        this.moduleName = moduleName;
        this.primaryProductId = primaryProductId;
        this.owner = owner;
        this.productId = productId;
        this.withSubscription = withSubscription;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PurchaseTransformer owner = this.owner;
        CachedTrialInfo.CachedInfoBuilder infoBuilder = new CachedTrialInfo.CachedInfoBuilder();
        infoBuilder.moduleName = this.moduleName;
        infoBuilder.primaryProductId = this.primaryProductId;
        UserStorage userStorage = owner.userStorage;
        // Without a subscription the builder's accountToken is never assigned, so the cached entry
        // carries a null token.
        if (this.withSubscription) {
            infoBuilder.accountToken = userStorage.getLatestPurchasedProduct();
        }
        userStorage.getUserId();
        String languageOption = (String) owner.deviceInfoProvider.getLanguageOption().orElse(null);
        String selectedLanguage = (String) owner.deviceInfoProvider.getSelectedLanguage().orElse(null);
        CachedTrialInfo cachedTrialInfo = new CachedTrialInfo(infoBuilder);
        // The entry is keyed by productId, which is kept apart from primaryProductId and need not
        // equal it.
        owner.payloadCache.put(this.productId, cachedTrialInfo);
        return cachedTrialInfo;
    }
}
