/*
 * Builds a SettingsSectionsLoader for dependency injection. The constructor stores twenty-one
 * suppliers, and each get() call pulls one value from each supplier in a fixed order and passes
 * them all to a new loader. Nothing is cached in this class, so every get() returns a separate
 * loader instance. Whether the objects handed to the loader are shared between loaders depends on
 * the suppliers themselves.
 */
package app.settings4;

import app.configs.ManageSubscriptionConfigDescriptor;
import app.dailycheck.RitualTimer;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.localization.LocalizedStrings;
import app.purchase.UserSettings;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;

import auth.UserAuthManager;

import co.sylavik.shared.billing.BillingClient;


import inject.CachedSupplier;


import util.supplier.Supplier2;

public final class ScreenStateProvider implements dagger.internal.Provider {

    /**
     * Field names do not describe what the fields hold, so go by each type parameter; for example
     * analyticsProvider supplies UserSettings and localeProvider supplies ScheduleRepository.
     */
    public final Supplier2<SettingsConfigCache> sessionProvider;
    public final Supplier2<LocalizedStrings> cacheProvider;
    public final Supplier2<UserStorage> userProvider;
    public final Supplier2<UserAuthManager> profileProvider;
    public final Supplier2<RitualTimer> subscriptionProvider;
    public final Supplier2<BillingClient> billingProvider;
    public final Supplier2<ManageSubscriptionConfigDescriptor> configProvider;
    public final Supplier2<UserSettings> analyticsProvider;
    public final Supplier2<RitualRepository> preferencesProvider;
    public final Supplier2<ScheduleRepository> localeProvider;
    public final Supplier2<Boolean> featureFlagProvider;
    /**
     * The eight BooleanProperty suppliers share one type, so only their position tells them apart.
     * Their order here, in the constructor and in get() must match the loader's parameter order,
     * because swapping two of them still compiles but wires in the wrong property.
     */
    public final Supplier2<BooleanProperty> stepsProvider;
    public final Supplier2<BooleanProperty> hintsProvider;
    public final Supplier2<BooleanProperty> ratingsProvider;
    public final Supplier2<BooleanProperty> rewardsProvider;
    public final Supplier2<BooleanProperty> cardsProvider;
    public final Supplier2<BooleanProperty> lessonsProvider;
    public final Supplier2<BooleanProperty> progressProvider;
    public final Supplier2<BooleanProperty> streaksProvider;
    public final Supplier2<LanguageSettingsScreen> habitsProvider;
    public final Supplier2<LanguageManager> reminderProvider;

    /**
     * The two CachedSupplier arguments are stored in Supplier2 fields, so CachedSupplier must be
     * assignable to Supplier2. Every other parameter maps one-to-one onto a field in declaration
     * order.
     */
    public ScreenStateProvider(Supplier2<SettingsConfigCache> supplier2sConfigCache, Supplier2<LocalizedStrings> supplier2sLocalizedStrings, CachedSupplier userStorageSupplier, CachedSupplier userAuthManagerSupplier, Supplier2<RitualTimer> supplier2sRitualTimer, Supplier2<BillingClient> supplier2sBillingClient, Supplier2<ManageSubscriptionConfigDescriptor> supplier2sManageSubscriptionConfigDescriptor, Supplier2<UserSettings> supplier2sUserSettings, Supplier2<RitualRepository> supplier2sRitualRepository, Supplier2<ScheduleRepository> supplier2sScheduleRepository, Supplier2<Boolean> supplier2sBoolean, Supplier2<BooleanProperty> supplier2sBooleanProperty, Supplier2<BooleanProperty> supplier2sBooleanProperty2, Supplier2<BooleanProperty> supplier2sBooleanProperty3, Supplier2<BooleanProperty> supplier2sBooleanProperty4, Supplier2<BooleanProperty> supplier2sBooleanProperty5, Supplier2<BooleanProperty> supplier2sBooleanProperty6, Supplier2<BooleanProperty> supplier2sBooleanProperty7, Supplier2<BooleanProperty> supplier2sBooleanProperty8, Supplier2<LanguageSettingsScreen> supplier2sLanguageSettingsScreen, Supplier2<LanguageManager> supplier2sLanguageManager) {
        this.sessionProvider = supplier2sConfigCache;
        this.cacheProvider = supplier2sLocalizedStrings;
        this.userProvider = userStorageSupplier;
        this.profileProvider = userAuthManagerSupplier;
        this.subscriptionProvider = supplier2sRitualTimer;
        this.billingProvider = supplier2sBillingClient;
        this.configProvider = supplier2sManageSubscriptionConfigDescriptor;
        this.analyticsProvider = supplier2sUserSettings;
        this.preferencesProvider = supplier2sRitualRepository;
        this.localeProvider = supplier2sScheduleRepository;
        this.featureFlagProvider = supplier2sBoolean;
        this.stepsProvider = supplier2sBooleanProperty;
        this.hintsProvider = supplier2sBooleanProperty2;
        this.ratingsProvider = supplier2sBooleanProperty3;
        this.rewardsProvider = supplier2sBooleanProperty4;
        cardsProvider = supplier2sBooleanProperty5;
        this.lessonsProvider = supplier2sBooleanProperty6;
        this.progressProvider = supplier2sBooleanProperty7;
        this.streaksProvider = supplier2sBooleanProperty8;
        this.habitsProvider = supplier2sLanguageSettingsScreen;
        this.reminderProvider = supplier2sLanguageManager;
    }

    @Override
    public final Object get() {
        // The Boolean from featureFlagProvider is unboxed with booleanValue(), so a null from that
        // supplier throws NullPointerException here; every other value is passed to the loader
        // without a check.
        return new SettingsSectionsLoader(this.sessionProvider.get(), this.cacheProvider.get(), this.userProvider.get(), this.profileProvider.get(), this.subscriptionProvider.get(), this.billingProvider.get(), this.configProvider.get(), this.analyticsProvider.get(), this.preferencesProvider.get(), this.localeProvider.get(), this.featureFlagProvider.get().booleanValue(), this.stepsProvider.get(), this.hintsProvider.get(), this.ratingsProvider.get(), this.rewardsProvider.get(), this.cardsProvider.get(), this.lessonsProvider.get(), this.progressProvider.get(), this.streaksProvider.get(), this.habitsProvider.get(), this.reminderProvider.get());
    }
}
