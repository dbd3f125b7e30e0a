/*
 * Callable whose work depends on type, with owner and data cast to whatever that type expects.
 * Type 0 posts a like-state update for a post to the circle feed view. Type 1 dispatches a
 * callback on a congrats presenter and returns NotificationEvent.INSTANCE. Any other type sets up
 * skill-level reminders. Every path except type 1 returns null.
 */
package app.tortano;

import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.AlarmType;
import app.congrat.CongratScreenPresenter;
import app.discussion.model.PostModel;
import events.NotificationEvent;
import mvp.BasePresenter;
import app.presenter.feature.SkillLevelController;
import app.ui.listeners.CallbackDispatcher;

import org.joda.time.DateTime;

import java.util.concurrent.Callable;

public final class TortaNoCallable implements Callable {
    public TortaNoCallable(BasePresenter owner, Object data, boolean sortBy, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
        this.sortBy = sortBy;
    }

    @Override
    public Object call() throws Exception {
        switch (type) {
            // sortBy becomes the liked value that reaches setPostLiked.
            case 0:
                ((TortaNoPresenter) owner).runOnView(new TortaNoUpdateAction(0, (PostModel) data, sortBy));
                break;
            case 1: {
                CongratScreenPresenter presenter = (CongratScreenPresenter) owner;
                // The scene shows its continue button (unless close_in_congrat_disabled).
                presenter.dispatch(new CallbackDispatcher(presenter, 1));
                return NotificationEvent.INSTANCE;
            }
            default:
                SkillLevelController controller = (SkillLevelController) owner;
                DateTime alarmTime = (DateTime) data;

                // A null time skips the reminder, and sortBy alone decides whether the skill level
                // is also scheduled, so both steps, either one, or neither can run.
                if (alarmTime != null) {
                    SkillLevel skillLevel = controller.skillLevel;
                    AlarmType alarmType = AlarmType.NOTIFICATION;
                    controller.reminderManager.createSkillReminder(skillLevel, alarmTime, alarmType);
                }

                if (sortBy) {
                    controller.notificationScheduler.scheduleSkillLevel(controller.skillLevel);
                }
                break;
        }
        return null;
    }

    public final int type;
    public final BasePresenter owner;
    public final Object data;
    public final boolean sortBy;

}
