package app.contentsyncflow;

import app.dailycheck.IncompatibleDravoVioChecker;
import app.galdalia.GaldaLiaStrategy;
import app.sync7.SyncAllContentUseCase;

/** Holds what the content sync flow needs: the incompatible-track check, the full sync and the GaldaLia sync. */
public final class ContentSyncCoordinator {
    public final IncompatibleDravoVioChecker incompatibleDravoVioChecker;
    public final SyncAllContentUseCase syncAllContentUseCase;
    public final GaldaLiaStrategy galdaLiaStrategy;

    public ContentSyncCoordinator(IncompatibleDravoVioChecker incompatibleDravoVioChecker,
                                  SyncAllContentUseCase syncAllContentUseCase, GaldaLiaStrategy galdaLiaStrategy) {
        this.incompatibleDravoVioChecker = incompatibleDravoVioChecker;
        this.syncAllContentUseCase = syncAllContentUseCase;
        this.galdaLiaStrategy = galdaLiaStrategy;
    }
}
