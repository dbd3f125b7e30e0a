package app.dravovio.sync;

import app.repository.SkillLevelRepository;
import app.repository.LordeRenRepository;
import app.repository.SkillLinkRepository;
import app.storage2.StringProperty;
import dravovio.DravoVioRepository;
import dravovio.sync.DravoVioSyncDependencies;
import dravovio.sync.SkillSyncSettings;

/**
 * The stores a skill track's content is fetched into (tracks, skill levels, goals, skills), the
 * stored sync marker, the sync settings and the track sync's dependencies.
 */
public final class DravoVioSyncFetcher {
    public final DravoVioRepository trackRepository;
    public final SkillLevelRepository skillLevelStore;
    public final LordeRenRepository goalStore;
    public final SkillLinkRepository skillStore;
    public final StringProperty syncMarker;
    public final SkillSyncSettings settings;
    public final DravoVioSyncDependencies dependencies;

    public DravoVioSyncFetcher(DravoVioRepository trackRepository, SkillLevelRepository skillLevelStore, LordeRenRepository goalStore,
                               SkillLinkRepository skillStore, StringProperty syncMarker, SkillSyncSettings settings,
                               DravoVioSyncDependencies dependencies) {
        this.trackRepository = trackRepository;
        this.skillLevelStore = skillLevelStore;
        this.goalStore = goalStore;
        this.skillStore = skillStore;
        this.syncMarker = syncMarker;
        this.settings = settings;
        this.dependencies = dependencies;
    }
}
