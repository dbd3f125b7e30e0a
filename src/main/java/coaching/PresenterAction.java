/*
 * One action class shared by several presenters, with behaviour chosen by the variant. run with 1
 * fills the create-habit screen, and run with 2 shows a note or habit details on the habit screen.
 * run with any other value shows a completion on the home screen and tracks a habit uncheck.
 * accept turns a loaded daily coaching item into a DailyCoachingViewAction for the daily-coaching
 * presenter. The generic fields hold each variant's arguments and are cast back where they are
 * used, so a field's meaning depends on which constructor set it.
 */
package coaching;

import app.coaching.DailyCoachingPresenter;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Note;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import callbacks.Consumer2;
import app.habit.presenter.HabitPresenter;
import app.habit.presenter.HabitView;
import app.habit.create.CreateHabitPresenter;
import app.habit.create.CreateHabitView;
import app.habit.create.ReminderSource;
import app.days.DayItem;
import mvp.BasePresenter;
import mvp.View2;
import app.ritual5.HomeView;
import app.ritual5.DrariDorPresenter;
import tasks.Task;
import tasks.ValueHolder;

public final class PresenterAction implements Consumer2, BasePresenter.ViewAction {
    public final int variant;
    public final BasePresenter presenter;
    public final Object value;
    public final Object detail;
    public final ValueHolder completion;
    public final Object extra;
    public final Object subject;

    /**
     * Holders are stored by position: the first goes to completion, then value, detail, obj into
     * subject and the last holder into extra. accept relies on this order, reading completion as
     * the card text, value as the subtitle, detail as the position, extra as the reminder flag and
     * subject as the trigger.
     */
    public PresenterAction(BasePresenter presenter, ValueHolder taskCompletionSource2, ValueHolder taskCompletionSource22, ValueHolder taskCompletionSource23, Object obj, ValueHolder taskCompletionSource24, int i) {
        this.variant = i;
        this.presenter = presenter;
        this.completion = taskCompletionSource2;
        this.value = taskCompletionSource22;
        this.detail = taskCompletionSource23;
        this.subject = obj;
        this.extra = taskCompletionSource24;
    }

    /**
     * Fixes the variant to 1. In run, the presenter merges the two reminder sources with str, and
     * completion holds the power-ups visibility flag.
     */
    public PresenterAction(Habit habit, ReminderSource reminderSource, ReminderSource reminderSource2, CreateHabitPresenter createHabitController, ValueHolder taskCompletionSource2, String str) {
        this.variant = 1;
        this.presenter = createHabitController;
        this.value = habit;
        this.detail = str;
        this.extra = reminderSource;
        this.subject = reminderSource2;
        this.completion = taskCompletionSource2;
    }

    @Override
    public final void run(View2 baseView) {
        switch (this.variant) {
            case 1:
                CreateHabitPresenter createHabitController = (CreateHabitPresenter) this.presenter;
                Habit habit = (Habit) this.value;
                String str2 = (String) this.detail;
                ReminderSource reminderSource = (ReminderSource) this.extra;
                ReminderSource reminderSource2 = (ReminderSource) this.subject;
                CreateHabitView createHabitView = (CreateHabitView) baseView;
                // The new habit is assigned to the presenter before the reminder merge and the
                // power-ups update run.
                createHabitController.habit = habit;
                createHabitView.showReminders(createHabitController.mergeReminders(reminderSource, reminderSource2, str2));
                createHabitController.updatePremiumPowerUps();
                createHabitView.finish();
                // The power-ups visibility is shown only when the holder has a value; with null it
                // is left as it is.
                if ((this.completion.get() != null)) {
                    createHabitView.showPowerUpsVisible((Boolean) this.completion.get());
                }
                return;
            case 2:
                HabitPresenter habitController = (HabitPresenter) this.presenter;
                ValueHolder flagSource = (ValueHolder) this.value;
                ValueHolder textSource = (ValueHolder) this.detail;
                Task habitTask = (Task) this.subject;
                ValueHolder secondTextSource = (ValueHolder) this.extra;
                HabitView habitView = (HabitView) baseView;
                // A present note takes priority and is shown with the limit and text. Otherwise,
                // the habit from habitTask is shown with both text holders.
                if ((this.completion.get() != null)) {
                    Note note = (Note) this.completion.get();
                    int limit = habitController.noteCharactersLimit();
                    ((Boolean) flagSource.get()).booleanValue();
                    habitView.showNote(note, limit, (String) textSource.get());
                } else {
                    Habit shownHabit = (Habit) habitTask.getResult();
                    int limit = habitController.noteCharactersLimit();
                    ((Boolean) flagSource.get()).booleanValue();
                    habitView.showHabitDetails(shownHabit, limit, (String) textSource.get(), (String) secondTextSource.get());
                }
                return;
            default:
                DrariDorPresenter drariDorController = (DrariDorPresenter) this.presenter;
                ValueHolder positionSource = (ValueHolder) this.value;
                ValueHolder messageSource = (ValueHolder) this.detail;
                UserHabit userHabit = (UserHabit) this.subject;
                ValueHolder flagCompletion = (ValueHolder) this.extra;
                HomeView homeView = (HomeView) baseView;
                // The home screen receives the presenter's ritual plus the held action, position
                // and day item. Analytics then records a HABIT_UNCHECK for the user habit, using
                // the held Boolean flag.
                homeView.showCompletion(drariDorController.ritual, (UserAction) this.completion.get(), (Integer) positionSource.get(), (DayItem) messageSource.get());
                String uid = drariDorController.getScreenName();
                ActionType actionType = ActionType.HABIT_UNCHECK;
                Boolean bool = (Boolean) flagCompletion.get();
                drariDorController.analytics.trackHabitAction(uid, userHabit, actionType, bool);
                return;
        }
    }

    @Override
    public final void accept(java.lang.Object object) {
        // The object must be a DailyCoaching and the presenter a DailyCoachingPresenter; otherwise
        // these casts throw ClassCastException.
        DailyCoaching content = (DailyCoaching) object;
        DailyCoachingPresenter dailyCoachingController = (DailyCoachingPresenter) this.presenter;
        dailyCoachingController.dispatch(new DailyCoachingViewAction(content, (CoachingPresenterBase.CoachingTrigger) this.subject, dailyCoachingController, this.completion, (ValueHolder) this.value, (ValueHolder) this.detail, (ValueHolder) this.extra));
    }
}
