package app.dravovio.sync;

import app.challenge5.ChallengeChecker;
import app.feed4.PostScorer;
import app.tasks2.LocalActionRepository;
import dravovio.DravoVioRepository;
import dravovio.sync.DravoVioSyncDependencies;
import dravovio.sync.DravoVioSyncFetcher;
import dravovio.sync.DravoVioSyncSource;
import dravovio.sync.SkillSyncSettings;

/**
 * The skill track sync with everything it works with: the tracks, the sync settings and stores,
 * the user's local actions, the challenge checks, the post scoring, the fetcher and the source.
 */
public final class DravoVioSyncService {
    public final DravoVioRepository repository;
    public final SkillSyncSettings settings;
    public final DravoVioSyncDependencies dependencies;
    public final LocalActionRepository localActions;
    public final ChallengeChecker challengeChecker;
    public final PostScorer postScorer;
    public final DravoVioSyncFetcher fetcher;
    public final DravoVioSyncSource source;

    public DravoVioSyncService(DravoVioRepository repository, SkillSyncSettings settings, DravoVioSyncDependencies dependencies,
                               LocalActionRepository localActions, ChallengeChecker challengeChecker, PostScorer postScorer,
                               DravoVioSyncFetcher fetcher, DravoVioSyncSource source) {
        this.repository = repository;
        this.settings = settings;
        this.dependencies = dependencies;
        this.localActions = localActions;
        this.challengeChecker = challengeChecker;
        this.postScorer = postScorer;
        this.fetcher = fetcher;
        this.source = source;
    }
}
