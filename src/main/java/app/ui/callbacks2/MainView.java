/*
 * View contract for the main screen, adding to the toolbar contract the calls that presenters and
 * callbacks make to show messages, progress, dialogs, cards and navigation targets. In this
 * package, MainConsumer calls updateSyncState for coaching items and loadUser for skills.
 */
package app.ui.callbacks2;

import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.DailyCoachingType;

import java.util.Optional;

import feed.FeedId;

public interface MainView extends ToolbarView {

    void showMessage(String message);

    void updateSyncState(String uid, DailyCoachingType type);

    void showErrorMessage(String message);

    void showSkillLevel(SkillLevel value);

    void scrollToDay(long timeStamp);

    void hideProgress();

    void showDialog2(String message, Optional<String> errorCode);

    void openCircle(long notificationId, String circlePostUid);

    void refreshTabs();

    void removeItem(long notificationId);
    void showEmptyState();

    void setItemVisible(long notificationId, boolean visible);

    void loadUser(String userId);

    void showSnackbar(String message);

    void showLoading();

    void openCard(long itemId, String cardId);

    void scheduleReminder(long time, String reminderString, String dialogMessageId, int realmFlags);

    void closeDrawer();

    void showDeepLinkCard(FeedId feedId, Optional index);

    void clearBadge();

    void showPaywall();

    void showLink(String operationUid, String skillId);

    void hideKeyboard();
}
