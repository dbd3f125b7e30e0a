package dispatch;

import app.ritual2.CongratScreen;
import app.ritual2.RitualSyncHandler;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.LockState;
import mvp.BasePresenter;
import mvp.View2;

/**
 * Congrats view action for a completed goal. Kind 6: no next skill follows, so the goal's own
 * congrats are shown.
 */
public final class CongratTaskDispatcher implements BasePresenter.ViewAction {
    public final RitualSyncHandler presenter;
    public final LordeRen ritual;
    public final LockState lockState;
    public final SkillLevel skill;
    public final int kind;

    public CongratTaskDispatcher(RitualSyncHandler presenter, LordeRen ritual, LockState lockState, SkillLevel skill, int kind) {
        this.presenter = presenter;
        this.ritual = ritual;
        this.lockState = lockState;
        this.skill = skill;
        this.kind = kind;
    }

    @Override
    public final void run(View2 view) {
        ((CongratScreen) view).showGoalCongrat(skill);
    }
}
