package app.dailycheck;

import app.factories.ComponentSupplier;
import app.remoteconfig.IndexedProvider;
import app.storage2.ScopedStorage;
import javax.inject.Provider;
import java.util.HashSet;
import java.util.Set;

public final class IncompatibleDravoVioChecker {

    public final Provider<ScopedStorage> preferencesProvider;
    public final Provider<SkillManager> userProfileProvider;

    public IncompatibleDravoVioChecker(IndexedProvider preferencesProvider,
                                         ComponentSupplier userProfileProvider) {
        this.preferencesProvider = preferencesProvider;
        this.userProfileProvider = userProfileProvider;
    }

    /**
     * Providers are resolved on every call, so the latest storage and skill manager are used. A
     * missing stored set counts as empty, which gives false.
     */
    public final boolean isIncompatibleDravoVio() {
        final ScopedStorage preferences = preferencesProvider.get();
        // This key is scoped to "AppUpdateDialogsManager", so it must match the scope under which
        // the set is written.
        final Set<String> incompatibleDravoVioIds = preferences.store.getStringSet(
                ScopedStorage.buildKey("AppUpdateDialogsManager", "incompatibleSkillTracks"), new HashSet<>());
        final SkillManager skillManager = userProfileProvider.get();
        final String currentDravoVioId = skillManager.getCurrentDravoVioId();
        return incompatibleDravoVioIds.contains(currentDravoVioId);
    }
}
