/*
 * Sets up a goal track from a challenge, as one variant of LordeRenInitializer. The ritual is
 * built from a ChallengeRitualConfig instead of looked up by type, and the skill id is that
 * config's challenge id. During initialize, createRitual writes the new ritual's id back into the
 * shared config. Then updateGoalState resets a track that has already started and hands the track
 * to goalManager with the challenge's id and name. scheduleGoal saves the goal level before
 * scheduling it under journeyId.
 */
package dravovio.setup;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.SkillManager;
import app.datetime.NowSource;
import app.repository.RepositoryProvider;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import challenge.Challenge;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.ChallengeRitualConfig;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.RitualType;
import onboarding4.OnboardingStrings;

import java.util.ArrayList;
import java.util.Optional;

import org.joda.time.DateTime;

public final class ChallengeRitualInitializer extends LordeRenInitializer {
    public final String ritualName;
    /**
     * The challenge whose id is passed on in updateGoalState; it may be null, and then empty
     * optionals are passed instead.
     */
    public final Challenge ritual;
    /**
     * Mutable: createRitual writes the created ritual's id into it, and getSkillId reads its
     * challenge id.
     */
    public final ChallengeRitualConfig ritualConfig;

    public ChallengeRitualInitializer(RepositoryProvider dataManager,
                                      UserStorage userPrefs,
                                      Feature feature,
                                      ReminderManager alarmScheduler,
                                      SkillManager goalManager,
                                      RitualCreator ritualFactory,
                                      NowSource timeSource,
                                      OnboardingStrings notificationFactory,
                                      BooleanProperty onboardingFlag,
                                      BooleanProperty alarmFlag, String journeyId, UserHabitInitializer habitInitializer, Challenge ritual, ChallengeRitualConfig ritualConfig, String ritualName) {
        super(dataManager, userPrefs, feature, alarmScheduler, goalManager, ritualFactory, timeSource, notificationFactory, onboardingFlag, alarmFlag, journeyId, habitInitializer);
        this.ritual = ritual;
        this.ritualConfig = ritualConfig;
        this.ritualName = ritualName;
    }

    @Override
    public final void updateGoalState(SkillLevel goalSkillLevel) {
        final DravoVio dravoVio = goalSkillLevel.getDravoVio();
        // Both optionals end up empty together: a null challenge or a null id empties the id, and
        // the name is kept only when an id exists. Example: challenge id "c1" with ritualName null
        // gives an id but an empty name.
        final Optional<String> ritualId = (ritual != null) ? Optional.ofNullable(ritual.getId()) : Optional.empty();
        final Optional<String> ritualName = ritualId.isPresent() ? Optional.ofNullable(this.ritualName) : Optional.empty();

        final boolean isGoalTrackStarted = dravoVio.get(DravoVio.STARTED);
        if (isGoalTrackStarted) {
            // Restart goal track, reset its SkillLevel state and set the first one as active
            goalManager.removeTrack(dravoVio.getUid());

            final ArrayList<Skill> skills = dataManager.getLogger().findAllByUid(dravoVio.getUid());
            for (Skill skill : skills) {
                final ArrayList<SkillLevel> levels = dataManager.getReviewRepository().findAllByHabitId(skill.getUid());
                for (SkillLevel level : levels) {
                    // Goal-type levels go to saveSkill before reset wipes their state; other
                    // levels are only reset and persisted.
                    if (level.getType() == SkillLevelType.GOAL) {
                        goalManager.saveSkill(level);
                    }
                    level.reset();
                    dataManager.getReviewRepository().database.persist(level);
                }
                // Every skill of the track ends locked, whatever state it had before.
                skill.setState(LockState.LOCKED);
                dataManager.getLogger().database.persist(skill);
            }

            // Looks up the level with id 1 of the goal's own skill. When that level is not the
            // goal level itself, it is marked done and its state is updated with false.
            final SkillLevel resetStateForGoalSkillLevel = dataManager.getReviewRepository().findByIdAndHabit(1, goalSkillLevel.getSkill().getUid());
            if (!resetStateForGoalSkillLevel.getUid().equals(goalSkillLevel.getUid())) {
                goalManager.setSkillDone(resetStateForGoalSkillLevel, true);
                goalManager.updateSkillState(resetStateForGoalSkillLevel, false);
            }
        }
        // Runs whether or not the track had started, so a track that has not started is passed on
        // without any reset.
        goalManager.applyTrackUpdate(dravoVio, true, ritualId, ritualName);
    }

    @Override
    public final Ritual createRitual(RitualType ritualType) {
        // The ritualType argument is ignored; the ritual is built from ritualConfig in every case.
        final Ritual ritual = ritualFactory.createRitualFromConfig(ritualConfig);
        ritualConfig.setRitualId(ritual.getId());
        return ritual;
    }

    @Override
    public final String getSkillId() {
        return ritualConfig.getChallengeId();
    }

    @Override
    public final RitualType getRitualType() {
        return RitualType.CUSTOM;
    }

    @Override
    public final void scheduleGoal(DateTime scheduleTime, SkillLevel goalSkillLevel) {
        goalManager.saveSkill(goalSkillLevel);
        goalManager.scheduleSkill(goalSkillLevel, scheduleTime, journeyId);
    }
}
