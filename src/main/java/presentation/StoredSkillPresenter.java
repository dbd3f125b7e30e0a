/*
 * Reads the skill and its levels on a background thread, then on the UI thread works out which
 * level to select and gives the skill, the levels and that index to the attached view. The skill
 * travels from the background step to the UI step through a shared one-element array.
 */
package presentation;

import app.repository.SkillLevelRepository;
import app.repository.SkillLinkRepository;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.LockState;

import java.util.ArrayList;

import tasks.Task;

/**
 * The skill screen's presenter over the local store: the skill with its track, and its levels in
 * order. The selected level is the first one open to the user (neither locked nor completed).
 */
public final class StoredSkillPresenter extends SkillPresenter {
    public final SkillLinkRepository skillRepository;
    public final SkillLevelRepository skillLevelRepository;

    public StoredSkillPresenter(SkillLinkRepository skillRepository, SkillLevelRepository skillLevelRepository) {
        this.skillRepository = skillRepository;
        this.skillLevelRepository = skillLevelRepository;
    }

    @Override
    public void loadSkill(final String skillId) {
        // A lambda cannot assign a local variable, so the background step stores the skill in this
        // array and the success step reads it back.
        final Skill[] skill = new Skill[1];
        Task.callInBackground(() -> {
            skill[0] = skillRepository.findByUid(skillId);
            // Levels are only queried for a stored skill. For a missing skill the result is null,
            // and the check below returns before that null is used.
            return skill[0] == null ? null : skillLevelRepository.findAllByHabitId(skillId);
        }).onSuccess(task -> {
            ArrayList<SkillLevel> levels = task.getResult();
            if (skill[0] == null) {
                Ln.e("SkillPresenter", "Skill %s is not stored", skillId);
                return null;
            }
            // Stays -1 when there are no levels or when each one is locked or completed. For
            // example, states COMPLETED, then any other state, then LOCKED select index 1.
            int selected = -1;
            for (int i = 0; i < levels.size(); i++) {
                LockState state = levels.get(i).getState();
                if (state != LockState.LOCKED && state != LockState.COMPLETED) {
                    selected = i;
                    break;
                }
            }
            // Copied into an effectively final local so the view lambda can capture it.
            int selectedPosition = selected;
            runOnView(view -> ((SkillView) view).showSkill(skill[0], levels, selectedPosition));
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }
}
