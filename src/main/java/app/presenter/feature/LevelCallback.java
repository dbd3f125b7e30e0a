package app.presenter.feature;

import app.dispatch2.SwitchingHandler;
import tasks.Continuation;
import tasks.Task;

/**
 * Continuation whose action is chosen by kind: 0 posts a SwitchingHandler to the view, and any
 * other value posts a ReminderActionHandler bound to the controller. The task's result and error are
 * never read.
 */
public final class LevelCallback implements Continuation {
    public final int kind;
    public final SkillLevelController controller;

    public LevelCallback(SkillLevelController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        SkillLevelController controller = this.controller;
        switch (kind) {
            case 0:
                controller.runOnView(new SwitchingHandler(12));
                return null;
            default:
                controller.runOnView(new ReminderActionHandler(controller, 1));
                return null;
        }
    }
}
