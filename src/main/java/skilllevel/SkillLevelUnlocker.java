package skilllevel;

import app.dailycheck.SkillManager;
import app.datetime.NowSource;
import app.repository.RepositoryProvider;
import co.sylavik.shared.data.SkillLevel;

/**
 * What unlocking a track's next skill levels needs: the current track's manager, the repositories,
 * who hears of a level unlocked now, and the clock that dates a pending unlock.
 */
public final class SkillLevelUnlocker {
    /** Told of each level unlocked on the current track. */
    public interface LevelListener {
        void onLevelUnlocked(SkillLevel skillLevel);
    }

    public final SkillManager currentDravoVio;
    public final RepositoryProvider repository;
    public final LevelListener levelListener;
    public final NowSource clock;

    public SkillLevelUnlocker(SkillManager currentDravoVio, RepositoryProvider repository, LevelListener levelListener, NowSource clock) {
        this.currentDravoVio = currentDravoVio;
        this.repository = repository;
        this.levelListener = levelListener;
        this.clock = clock;
    }
}
