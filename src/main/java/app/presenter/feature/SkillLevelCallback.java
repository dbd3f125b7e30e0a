/*
 * UI-side continuation for SkillLevelPresenterImpl: both kinds run a view action with the
 * presenter and the finished task. Kind 0 goes through SwitchCallback after a skill level is
 * selected, and other kinds go through HomeActions after onStop's goal lookup; each returns null.
 */
package app.presenter.feature;

import app.home.HomeActions;
import onboarding4.SwitchCallback;
import tasks.Continuation;
import tasks.Task;

public final class SkillLevelCallback implements Continuation {
    public final int kind;
    public final SkillLevelPresenterImpl presenter;

    public SkillLevelCallback(SkillLevelPresenterImpl presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0: {
                SkillLevelPresenterImpl presenter = (SkillLevelPresenterImpl) this.presenter;
                presenter.runOnView(new SwitchCallback(4, presenter, task));
                return null;
            }

            default: {
                SkillLevelPresenterImpl presenter = (SkillLevelPresenterImpl) this.presenter;
                presenter.runOnView(new HomeActions(12, presenter, task));
                return null;
            }
        }
    }


}
