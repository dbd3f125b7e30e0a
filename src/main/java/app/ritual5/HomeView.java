/*
 * Defines the callbacks a presenter calls to drive the home screen on top of RitualView. They
 * switch between loading, error, empty and content states, show or hide navigation, header, footer
 * and ritual, and show dialogs, banners, tutorials and reminder details. Presenters reach them
 * through view actions, such as ActionDispatcher kinds 0 and 1 and RitualTutorialAction, which
 * cast the View2 they are given to HomeView.
 */
package app.ritual5;

import app.days.DayItem;
import app.ritualmenu.RitualMenuAction;
import app.keys.FiveStringKey;
import app.ritual2.RitualView;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;

import java.util.List;

public interface HomeView extends RitualView {

    /**
     * ViewActionCallback.run passes its innerField as streak.
     */
    void showHabitChecked(UserHabit userHabit, int streak);

    void onTutorialShown();

    void showDayItems(List<RitualMenuAction> habits);

    void showDayItem(int position, DayItem updatedDay);

    void showStreak();

    void showEmptyState();

    void showContent();

    void showLoading();

    void hideProgress();

    void showError();

    void showRetry();

    void close();

    void showHabitDetails(Reminder reminder);

    void showTutorial();

    void showReminders();

    void showWelcome();

    void setEnabled(boolean enabled);

    void showNavigation();

    void hideNavigation();

    void showFooter();

    void hideFooter();

    void showHeader();

    void hideHeader();

    void setSyncing(boolean isSyncing);

    void showRitual(Ritual ritual, int visibleDaysGap, int overridenStreakCounter,
                    Reminder ritualAlarm, List<DayItem> list, boolean isOnline);

    void hideRitual();

    void showOffline();

    void showBanner(FiveStringKey targetState);

    void showDialog();

    void showSnackbar();
}
