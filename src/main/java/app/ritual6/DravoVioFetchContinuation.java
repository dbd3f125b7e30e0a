/*
 * Continuation with two behaviours chosen by mode. Mode 0, chained by openDravoVioOrChallenge
 * through continueWithTask, passes the previous task through unless its result is null, and then
 * returns a sync of the item followed by SwitchCallback. Any other mode, used by
 * fetchCurrentDravoVio, enables the internet-required card if there is one, finds the skill to
 * unlock next, marks its goal level done and returns that level.
 */
package app.ritual6;

import tasks.Continuation;

import tasks.Task;

import app.congrat.SwitchCallback;
import app.dailycheck.SkillManager;

import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.data.enums.LockState;

import java.util.ArrayList;

import app.repository.SkillLinkRepository;
import app.repository.RepositoryProvider;

import dravovio.sync.DravoVioSyncManager;

import sync.SyncMode;

public final class DravoVioFetchContinuation implements Continuation {
    public final int mode;
    public final AlneVel presenter;
    public final String dravoVioId;

    public DravoVioFetchContinuation(AlneVel presenter, String str, int i) {
        this.mode = i;
        this.presenter = presenter;
        this.dravoVioId = str;
    }

    @Override
    public final Object then(Task task) {
        switch (this.mode) {
            case 0:
                AlneVel owner = this.presenter;
                owner.getClass();
                if (task.getResult() == null) {
                    DravoVioSyncManager syncManager = owner.challengeManager;
                    SyncMode syncMode = SyncMode.CONSIDER_UPDATE_TIME;
                    String dravoVioId = this.dravoVioId;
                    task = syncManager.syncDravoVio(dravoVioId, syncMode, null).onSuccessTask(new SwitchCallback(25, owner, dravoVioId), Task.BACKGROUND_EXECUTOR);
                }
                // Returns a Task rather than a value, so the caller must use continueWithTask for
                // the sync to be awaited.
                return task;
            default:
                RepositoryProvider dataManager = this.presenter.dataManager;
                Card cardRequiringInternet = dataManager.getCourseRepository().findByType(CardType.INTERNET_REQUIRED);
                if (cardRequiringInternet != null) {
                    dataManager.getCourseRepository().markEnabled(cardRequiringInternet);
                }
                ArrayList<Skill> skills = dataManager.getLogger().findAllByUid(this.dravoVioId);
                Skill skill = null;
                // Scans from the end, so when several locked skills follow a completed one the
                // lowest index wins; states COMPLETED, LOCKED, COMPLETED, LOCKED match at 3 and
                // then at 1, selecting index 1.
                for (int size = skills.size() - 1; size >= 0; size--) {
                    Skill candidate = skills.get(size);
                    if (candidate.getState() == LockState.LOCKED) {
                        int i = size - 1;
                        if (i >= 0 && skills.get(i).getState() == LockState.COMPLETED) {
                            skill = candidate;
                        }
                    }
                }
                SkillManager skillManager = this.presenter.dravoVioManager;
                if (skill == null) {
                    SkillLevel skillLevel = dataManager.getReviewRepository().findByUid(skillManager.getCurrentSkillId());
                    SkillLinkRepository logger = dataManager.getLogger();
                    // Fallback when no completed-then-locked pair exists: the skill one position
                    // after the current skill level within this item's uid, so position 4 gives 5.
                    int nextPosition = skillLevel.getSkill().getPosition().intValue() + 1;
                    skill = logger.findByPositionAndUid(nextPosition, this.dravoVioId);
                }
                SkillLevel nextLevel = dataManager.getReviewRepository().findGoal(skill.getUid());
                skillManager.setSkillDone(nextLevel, true);
                return nextLevel;
        }
    }
}
