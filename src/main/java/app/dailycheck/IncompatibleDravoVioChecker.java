/*
 * Tells whether the current DravoVio id from the SkillManager is in the string set stored under
 * the AppUpdateDialogsManager-scoped incompatibleSkillTracks key.
 */
package app.dailycheck;

import app.factories.ComponentSupplier;
import app.remoteconfig.IndexedProvider;
import app.storage2.ScopedStorage;
import com.google.common.base.Supplier;
import util.supplier.Supplier2;
import java.util.HashSet;
import java.util.Set;

public final class IncompatibleDravoVioChecker {

    public final Supplier<ScopedStorage> preferencesProvider;
    public final Supplier2<SkillManager> userProfileProvider;

    public IncompatibleDravoVioChecker(IndexedProvider preferencesProvider,
                                         ComponentSupplier userProfileProvider) {
        this.preferencesProvider = preferencesProvider;
        this.userProfileProvider = userProfileProvider;
    }

    /**
     * Both suppliers are queried on every call rather than cached. When nothing is stored, the
     * empty default set makes the answer false.
     */
    public final boolean isIncompatibleDravoVio() {
        final ScopedStorage preferences = preferencesProvider.get();
        final Set<String> incompatibleDravoVioIds = preferences.storage.getStringSet(
                ScopedStorage.scopedKey("AppUpdateDialogsManager", "incompatibleSkillTracks"), new HashSet<>());
        final SkillManager skillManager = userProfileProvider.get();
        final String currentDravoVioId = skillManager.getCurrentDravoVioId();
        return incompatibleDravoVioIds.contains(currentDravoVioId);
    }
}
