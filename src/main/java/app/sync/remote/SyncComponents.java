/*
 * Groups four sync dependencies into one object: a minor-version API, a ContentConfigHolder,
 * storage dependencies and a LanguageManager. They are held in public final fields that the
 * constructor sets once, without null checks.
 */
package app.sync.remote;

import app.language.LanguageManager;
import app.storage2.StorageDependencies;
import co.sylavik.shared.data.source.remote.ContentConfigHolder;

public final class SyncComponents {

    public final MinorVersionApi versionApi;
    public final ContentConfigHolder remoteSource;
    public final StorageDependencies dataStore;
    public final LanguageManager localeProvider;

    public SyncComponents(MinorVersionApi versionApi, ContentConfigHolder remoteSource, StorageDependencies dataStore, LanguageManager localeProvider) {

        this.versionApi = versionApi;
        this.remoteSource = remoteSource;
        this.dataStore = dataStore;
        this.localeProvider = localeProvider;
    }
}
