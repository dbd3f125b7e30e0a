/*
 * Sets up a goal track for a journey as the LordeRenInitializer variant that reuses stored data.
 * The ritual is the stored one of the requested type, the ritual type is the user's onboarding
 * target from storage, and the skill id is the one given at construction. Unlike the challenge
 * variant, it resets no skill levels and schedules the goal without saving it first.
 */
package dravovio.setup;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.SkillManager;
import app.datetime.NowSource;
import app.repository.RepositoryProvider;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.RitualType;
import onboarding4.OnboardingStrings;

import org.joda.time.DateTime;

public final class JourneyInitializer extends LordeRenInitializer {
    public final String skillId;

    public JourneyInitializer(RepositoryProvider dataManager,
                              UserStorage userPrefs,
                              Feature feature,
                              ReminderManager alarmScheduler,
                              SkillManager goalManager,
                              RitualCreator ritualFactory,
                              NowSource timeSource,
                              OnboardingStrings notificationFactory,
                              BooleanProperty onboardingFlag,
                              BooleanProperty alarmFlag, String journeyId, UserHabitInitializer habitInitializer, String skillId) {
        super(dataManager, userPrefs, feature, alarmScheduler, goalManager, ritualFactory, timeSource, notificationFactory, onboardingFlag, alarmFlag, journeyId, habitInitializer);
        this.skillId = skillId;
    }

    @Override
    public final void updateGoalState(SkillLevel goalSkillLevel) {
        final DravoVio dravoVio = goalSkillLevel.getDravoVio();
        // Only sets the track with false; the track's levels and skills are left as they are.
        goalManager.setTrack(dravoVio, false);
    }

    @Override
    public final Ritual createRitual(RitualType ritualType) {
        // Null when no ritual of that type is stored. initialize creates the morning, afternoon
        // and evening rituals beforehand only while its onboarding or alarm flag is unset.
        return dataManager.getEventRepository().findByType(ritualType);
    }

    @Override
    public final String getSkillId() {
        return skillId;
    }

    @Override
    public final RitualType getRitualType() {
        return userPrefs.getOnboardingTargetRitual();
    }

    @Override
    public final void scheduleGoal(DateTime scheduleTime, SkillLevel goalSkillLevel) {
        goalManager.scheduleSkill(goalSkillLevel, scheduleTime, journeyId);
    }
}
