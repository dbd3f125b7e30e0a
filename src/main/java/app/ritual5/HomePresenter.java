/*
 * Declares what a presenter driving a HomeView must provide: loading habits by day range, id, uid,
 * ritual or type; checking and unchecking habits; loading days and day items; and reminder
 * scheduling, habit removal, refresh and sync. The loaders return Task<NotificationEvent>, so
 * callers can chain continuations on their completion, while the state-changing operations return
 * void and report through the view.
 */
package app.ritual5;

import app.days.DayItem;
import events.NotificationEvent;
import mvp.BasePresenter;
import tasks.Task;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.RitualType;
import org.joda.time.DateTime;

public abstract class HomePresenter extends BasePresenter<HomeView> {

  public abstract void refreshHabits();

  public abstract Task<NotificationEvent> loadHabitsForRange(int firstDayIndex, int lastDayIndex);

  public abstract Task<NotificationEvent> loadHabitById(long habitId);

  public abstract Task<NotificationEvent> loadHabitByUid(String habitUid);

  public abstract Task<NotificationEvent> loadHabitsOf(Ritual ritual);

  public abstract Task<NotificationEvent> loadHabitsByType(RitualType habitType);

  public abstract void checkHabit(UserHabit rootModelObject, int position);

  public abstract void uncheckHabit(UserHabit habitItem, DateTime date);

  public abstract void reset();

  public abstract Task<NotificationEvent> loadDayItems();

  public abstract void loadDays();

  public abstract void loadToday();

  public abstract void updateDayItem(DayItem dayItem, boolean successful);

  public abstract void scheduleReminders();

  public abstract void removeHabit(String habitId);

  public abstract void refresh();

  public abstract void startSync();
}
