package dravovio.sync;

import app.repository.ChallengeRepository;
import dravovio.DravoVioRepository;
import app.repository.SkillLevelRepository;
import app.repository.LordeRenRepository;
import app.repository.SkillLinkRepository;
import app.storage2.StringProperty;

/**
 * Groups the stores, the sync property, the repository and the fetcher into one object.
 * DravoVioSyncSource.syncNow hands this whole bundle to both its callable and its mapper. The
 * fields are final, so the bundle never changes after construction.
 */
public final class DravoVioSyncDependencies {

    public final ChallengeRepository trackStore;
    public final SkillLinkRepository skillStore;
    public final SkillLevelRepository skillLevelStore;
    public final LordeRenRepository lordeRenStore;
    public final StringProperty syncService;
    public final DravoVioRepository repository;
    public final DravoVioSyncFetcher fetcher;

    public DravoVioSyncDependencies(final ChallengeRepository trackStore, final SkillLinkRepository skillStore, final SkillLevelRepository skillLevelStore, final LordeRenRepository lordeRenStore, final StringProperty syncService, final DravoVioRepository dravoVioRepository, final DravoVioSyncFetcher dravoVioSyncFetcher) {
        this.trackStore = trackStore;
        this.skillStore = skillStore;
        this.skillLevelStore = skillLevelStore;
        this.lordeRenStore = lordeRenStore;
        this.syncService = syncService;
        this.repository = dravoVioRepository;
        this.fetcher = dravoVioSyncFetcher;
    }
}
