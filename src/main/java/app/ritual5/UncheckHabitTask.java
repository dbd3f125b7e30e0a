/*
 * Records an uncheck of one habit on a given date, updates the presenter's in-memory state, and
 * hands results back through four ValueHolders rather than the return value, which is always null.
 * First the uncheck action is saved. If the action falls on the shifted current day, the streak
 * drops by one. The matching DayItem in presenter.habitItems is replaced by a copy that shows the
 * habit unchecked, reminders are rescheduled for today, and the ritual is checked for an active
 * alarm. Callers read actionsTask, dayItemSource, saveDataSource and deleteDataSource after call
 * returns.
 */
package app.ritual5;

import app.datetime.AppDateTime;
import app.datetime.DateTimes;
import app.days.DayItem;
import tasks.ValueHolder;
import co.sylavik.shared.data.UserAction;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.util.ImmutablePair;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class UncheckHabitTask implements Callable {

  public final DrariDorPresenter presenter;
  public final UserHabit habitItem;
  public final ValueHolder<UserAction> actionsTask;
  public final ValueHolder<DayItem> dayItemSource;
  public final DateTime date;
  public final ValueHolder<Integer> saveDataSource;
  public final ValueHolder<Boolean> deleteDataSource;

  public UncheckHabitTask(DrariDorPresenter presenter, UserHabit userHabit, DateTime date,
                   ValueHolder<UserAction> actionsSource,
                   ValueHolder<DayItem> dayItemSource, ValueHolder<Integer> saveDataSource,
                   ValueHolder<Boolean> deleteDataSource) {
    this.presenter = presenter;
    this.habitItem = userHabit;
    this.date = date;
    this.actionsTask = actionsSource;
    this.dayItemSource = dayItemSource;
    this.saveDataSource = saveDataSource;
    this.deleteDataSource = deleteDataSource;
  }

  @Override
  public Object call() {

    // save new action

    UserAction item = presenter.ritualSync.checkIn(habitItem, presenter.ritual, ActionType.HABIT_UNCHECK, date, null);

    // if date is today then update streak count
    int newStreak = 0;

    AppDateTime.create();

    DateTime adjustedToday = AppDateTime.adjustToDay(DateTimes.now());
    boolean dateIsToday = presenter.timeComparator.isSameShiftedDay(item.getDate(), adjustedToday);
    if (dateIsToday) {
      // The streak floors at zero: 3 becomes 2, and 0 stays 0. For any other day the stored streak
      // is unchanged, and saveDataSource receives 0.
      newStreak = Math.max(0, presenter.streakCount - 1);
      presenter.streakCount = newStreak;
    }

    // generate new day item

    DateTime targetDate = item.getDate();
    // Stays null if no day matches the action's date or the matching day lacks the habit, and that
    // null is what dayItemSource receives.
    DayItem targetDayItem = null;

    search:
    for (int i = 0; i < presenter.habitItems.size(); i++) {
      DayItem dayItem = presenter.habitItems.get(i);
      if (presenter.timeComparator.isSameShiftedDay(dayItem.date, targetDate)) {

        List<ImmutablePair<UserHabit, Boolean>> completed = dayItem.habits;
        for (int j = 0; j < completed.size(); j++) {

          UserHabit checkedHabit = completed.get(j).first;
          if (checkedHabit.getId() == habitItem.getId()) {
            // The list is copied and a new DayItem is built, so only this element of habitItems is
            // replaced; every other DayItem field is carried over unchanged.
            List<ImmutablePair<UserHabit, Boolean>> updatedCompleted =
                    new ArrayList<>(completed);

            ImmutablePair<UserHabit, Boolean> updatedPair = new ImmutablePair<>(habitItem, false);
            updatedCompleted.set(j, updatedPair);
            DayItem updatedDayItem =
                    new DayItem(dayItem.date, updatedCompleted, dayItem.selected, dayItem.today,
                            dayItem.index, dayItem.future, dayItem.complete,
                            dayItem.skipped, dayItem.ritual, dayItem.alarmTime, dayItem.canAddHabit);
            targetDayItem = updatedDayItem;
            presenter.habitItems.set(i, updatedDayItem);
            // The labeled break leaves both loops at the first match and skips the assert below.
            break search;
          }
        }

        // Reached only when a day matches but does not contain the habit; the outer loop then
        // keeps scanning later days.
        RuntimeAssert.crashInDebug("Cannot set checked state. User habit not found in day item");
      }
    }

    actionsTask.set(item);
    dayItemSource.set(targetDayItem);
    saveDataSource.set(newStreak);
    if (dateIsToday) {
      presenter.ritualAnalytics.rescheduleReminders(presenter.ritual);
    }
    boolean removeRitual = presenter.habitRepository.hasActiveAlarm(presenter.ritual);

    // The holder receives hasActiveAlarm's result as it is.
    deleteDataSource.set(removeRitual);
    return null;
  }
}
