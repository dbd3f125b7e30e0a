/*
 * Runs one of two onboarding data jobs for an EnergyOnboardingManager, chosen by the kind fixed at
 * construction, so the work can be handed to a task runner as a Callable. Kind 0 follows the
 * journey's stored record to a skill and then a skill level, and marks that level's headline as
 * sent. Any other kind returns the review repository's lookup for the tracker's current id.
 */
package onboarding3;

import java.util.concurrent.Callable;

import analytics.Analytics;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import app.datetime.DateTimes;
import app.repository.RepositoryProvider;

public final class DravoVioCallable implements Callable {
    public final int kind;
    public final EnergyOnboardingManager manager;

    public DravoVioCallable(EnergyOnboardingManager energyOnboardingManager, int kind) {
        this.kind = kind;
        this.manager = energyOnboardingManager;
    }

    @Override
    public final Object call() {
        // Only kind 0 has its own branch; every other value falls to the default lookup.
        switch (this.kind) {
            case 0:
                EnergyOnboardingManager energyOnboardingManager = this.manager;
                RepositoryProvider repositoryProvider = energyOnboardingManager.journeyRepository;
                DravoVio dravoVio = repositoryProvider.getBookmarkRepository().findByUid(energyOnboardingManager.journeyId);
                // Each lookup is keyed by the uid of the previous result, and each result is
                // dereferenced directly, so every step must find a row.
                Skill skill = repositoryProvider.getLogger().findByPositionAndUid(1, dravoVio.getUid());
                SkillLevel skillLevel = repositoryProvider.getReviewRepository().findByIdAndHabit(1, skill.getUid());
                // The guard means only the first call for an unflagged level sets the time,
                // persists and tracks; later calls change nothing.
                if (!skillLevel.get(SkillLevel.HEAD_LINE_SENT).booleanValue()) {
                    skillLevel.setHeadLineSent(Boolean.TRUE);
                    skillLevel.setHeadLineSentAt(DateTimes.now());
                    repositoryProvider.getReviewRepository().database.persist(skillLevel);
                    Analytics.trackHeadlineSent(skillLevel, Boolean.FALSE);
                }
                // Kind 0 gives its caller no value; its effect is the persisted flag.
                return null;
            default:
                EnergyOnboardingManager onboardingManager = this.manager;
                // The repository result is returned as is and becomes the Callable's value.
                return onboardingManager.journeyRepository.getReviewRepository().findFirstLordeRen(onboardingManager.journeyTracker.getCurrentDravoVioId());
        }
    }
}
