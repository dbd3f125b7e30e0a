/*
 * Seeds the local database: when the DravoVio table is empty, it fetches the app's populate
 * queries, records the language tags in effect at seeding time, and runs the queries through
 * AppDatabase.tryExecSql. When the table already holds rows, populateDatabaseIfNeeded stops after
 * the count and writes nothing.
 */
package app.onboarding.challenge;

import app.dailycheck.OnboardingProvider;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;

import java.util.Locale;
import java.util.Optional;

import app.repository.RepositoryProvider;
import app.database.AppDatabase;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.database.LocalizedQueries;
import app.storage2.BaseStorage;
import app.storage2.StorageDependencies;

public final class DataInitializer {
    public final OnboardingProvider appConfig;
    public final RepositoryProvider database;
    public final AppDatabase populateStore;
    public final StorageDependencies localeStore;

    public DataInitializer(
        OnboardingProvider appConfig,
        RepositoryProvider database,
        AppDatabase populateStore,
        StorageDependencies localeStore
    ) {
        this.appConfig = appConfig;
        this.database = database;
        this.populateStore = populateStore;
        this.localeStore = localeStore;
    }

    public final void populateDatabaseIfNeeded() {
        OnboardingProvider appConfig = this.appConfig;
        Optional populateQueryOpt;

        // only an empty skill track table gets populated
        if (appConfig.dataManager.getBookmarkRepository().database.count(DravoVio.class, null) != 0) {
            populateQueryOpt = Optional.empty();
        } else {
            // The queries are fetched only in this branch, so a populated table never triggers
            // getPopulateQueryForApp.
            populateQueryOpt = Optional.of(appConfig.populateQueryProvider.getPopulateQueryForApp());
        }

        if (populateQueryOpt.isPresent()) {
            Ln.i("DataInitializer", "Populating DB with PopulateQuery");

            LanguageManager remoteConfig = localeStore.remoteConfig;
            LanguageSettingsScreen settings = localeStore.settings;
            BaseStorage userStore = localeStore.storage;

            String appLocale = remoteConfig.getLanguageTag();
            // toUpperCase(Locale.ROOT) does not depend on the default locale. For example, "en-us"
            // becomes "EN-US", and the uppercased tag is both stored and applied.
            String appLocaleUpdated = appLocale.toUpperCase(Locale.ROOT);

            // The uppercased tag is stored before it is written back to the language manager, so
            // the stored value and the applied value match.
            userStore.putString("dbInit_appLanguage", appLocaleUpdated);
            remoteConfig.setLanguageTag(appLocaleUpdated);

            // The device language key is written only when a current language is present;
            // otherwise any earlier stored value is left as it is.
            if (settings.getCurrentLanguage().isPresent()) {
                userStore.putString("dbInit_deviceLanguage", (String) settings.getCurrentLanguage().get());
            }

            // The Optional is raw, so this cast relies on getPopulateQueryForApp returning
            // LocalizedQueries. Any other type throws ClassCastException here, after the language
            // keys have already been written.
            LocalizedQueries migrationQueries = (LocalizedQueries) populateQueryOpt.get();
            populateStore.tryExecSql(migrationQueries);
        }
    }
}
