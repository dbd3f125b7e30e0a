package app.debugtools;

import app.dailycheck.SkillManager;
import app.repository.ChallengeRepository;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.LockState;

/**
 * QA shortcuts over the user's skill tracks.
 */
public final class DebugActions {
    public final SkillManager skillManager;
    public final ChallengeRepository trackRepository;

    public DebugActions(SkillManager skillManager, ChallengeRepository trackRepository) {
        this.skillManager = skillManager;
        this.trackRepository = trackRepository;
    }

    /** Marks the track completed; its levels are completed by the caller first. */
    public void completeDravoVio(String dravoVioId) {
        DravoVio track = trackRepository.findByUid(dravoVioId);
        if (track != null) {
            track.setState(LockState.COMPLETED);
            trackRepository.save(track);
        }
    }
}
