/*
 * Runs one of two one-off data update steps picked by taskType, and each branch casts the four
 * suppliers to different types. With 0 it looks up a fixed track uid. When that track has started
 * and its skill at position 1 is still locked, it updates the state of that skill's first level
 * through the skill manager. Any other value resets the backup manager's first-backup flag to
 * false and starts the ritual timer, stopping it again only for premium users who are signed in.
 */
package app.migration;

import app.dailycheck.SkillManager;
import app.dailycheck.RitualTimer;
import app.repository.ChallengeRepository;
import app.repository.SkillLevelRepository;
import app.repository.SkillLinkRepository;
import app.storage2.StorageFactory;
import app.storage2.UserStorage;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.LockState;

import updates.UpdateTask;

import com.google.common.base.Supplier;

import auth.UserAuthManager;

public final class BackupFlagTask implements UpdateTask {

    /**
     * 0 selects the skill track step, and every other value selects the backup step.
     */
    public final int taskType;
    /**
     * The four suppliers carry no fixed type, and each branch casts them differently, so the
     * constructor arguments must match the branch that taskType selects or a ClassCastException
     * follows.
     */
    public final Supplier habitRepoProvider;
    public final Supplier dravoVioRepoProvider;
    public final Supplier contentProvider;
    public final Supplier settingsProvider;

    public BackupFlagTask(Supplier habitRepoProvider, Supplier dravoVioRepoProvider, Supplier contentProvider, Supplier settingsProvider, int taskType) {
        this.taskType = taskType;
        this.habitRepoProvider = habitRepoProvider;
        this.dravoVioRepoProvider = dravoVioRepoProvider;
        this.contentProvider = contentProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final void execute() {
        switch (taskType) {
            default:
                StorageFactory storageFactory;

                //migrateBackup
                UserStorage userStorage = (UserStorage) habitRepoProvider.get();
                UserAuthManager userAuthManager4 = (UserAuthManager) dravoVioRepoProvider.get();
                RitualTimer ritualTimer = (RitualTimer) contentProvider.get();
                storageFactory = (StorageFactory) settingsProvider.get();

                // The flag is cleared before the timer check, so it is reset whatever the user's
                // premium or sign-in state.
                storageFactory.get("BackupManager").putBoolean("firstBackupPerformed", false);

                ritualTimer.start();
                // Both conditions must hold for stop to run; otherwise the timer stays started.
                if (userStorage.isPremium() && userAuthManager4.isAuthenticated()) {
                    ritualTimer.stop();
                    return;
                }
                return;
            case 0:
                // migrate skill track
                ChallengeRepository challengeRepository = (ChallengeRepository) habitRepoProvider.get();
                SkillLinkRepository skillLinkRepository = (SkillLinkRepository) dravoVioRepoProvider.get();
                SkillLevelRepository goalRepository = (SkillLevelRepository) contentProvider.get();
                SkillManager localActionRepository = (SkillManager) settingsProvider.get();

                DravoVio invalidDravoVio = new DravoVio();
                invalidDravoVio.set(DravoVio.ID, "iEmFbXUylp");
                challengeRepository.countByUid(invalidDravoVio.getUid());

                // Any exception thrown by the lookups or updates below is logged and swallowed, so
                // this branch never passes a failure to the caller.
                try {
                    DravoVio newDravoVio = challengeRepository.findByUid("VlIfpHYvXf");
                    if (newDravoVio.get(DravoVio.STARTED).booleanValue()) {
                        Skill skill = skillLinkRepository.findByPositionAndUid(1, "VlIfpHYvXf");
                        // Only a locked skill is changed; any other state ends the step without
                        // writes.
                        if (skill.getState() == LockState.LOCKED) {
                            SkillLevel skillLevel = goalRepository.findByIdAndHabit(1, skill.getUid());
                            // The level with id 1 of that skill is passed with true, and then the
                            // same level is handed to getPreviousSkill.
                            localActionRepository.updateSkillState(skillLevel, true);
                            localActionRepository.getPreviousSkill(skillLevel);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Ln.e("VersionUpdate13", e, "Failed to fix duplicate dravoVio bug");
                    return;
                }
        }
    }
}
