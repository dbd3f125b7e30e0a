/*
 * Runs one task continuation, picking among many unrelated handlers by the integer type given at
 * construction and casting target to the class that branch expects. Each instance is handed to a
 * task chain and receives the predecessor task when it runs. Some branches return a new Task so
 * the chain waits on it, others return a plain value or null, and branch 0 returns the predecessor
 * itself. LoginPresenter.createProfile ends its chain with type 0. A target that does not match
 * the class its type expects fails with a ClassCastException inside then.
 */
package login;

import co.sylavik.shared.Ln;

import co.sylavik.shared.data.Ritual;

import co.sylavik.shared.data.enums.ReminderType;

import co.sylavik.shared.data.enums.RitualType;

import co.sylavik.shared.mvp.tabs.badge.EditorialBadgeStatusProvider;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import co.sylavik.shared.operation.HoldoutRemoteConfigInitialSyncOperation;

import co.sylavik.shared.operation.UploadProfileToBackendIfMissingOperation;

import co.sylavik.shared.operation.feedback.UserFeedbackMessageOperation;

import co.sylavik.shared.ruleengine.data.editorial.EditorialConfig;

import tasks.Continuation;

import tasks.Task;

import callbacks.Consumer2;

import app.home.HomeActions;

import app.home.TodayPresenter;

import mvp.BasePresenter;

import app.ritual6.AlneVel;

import app.storage2.BaseStorage;

import app.storage2.UserStorage;

import app.settings3.RemoteSettingsPresenterImpl;

import app.settings3.SettingsSyncTask;

import app.settings4.ScreenPresenter;

import app.onboarding.challenge.DownloadProgressTimerImpl;

import app.onboarding.challenge.FirstDravoVioWriter;

import app.ordering.DefaultItemOrdering;

import app.inappmessage.BackgroundTask;

import app.tortano.FeedViewAction;

import timeline.DefaultTimelineSource;

import app.journeys.SkillTracksPresenter;

import app.syvalix.DravoVioPresenter;

import app.survey.SurveyPresenter;

import app.presenter3.ViewUpdate;

import app.tabs.navigation.TabsPresenter;

import tabs2.TabGroupConfig;

import editorial3.EditorialConfigProvider;

import org.joda.time.DateTime;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Both fields are final, so an instance always runs the same branch. Types outside 0 to 18 fall to
 * the default branch, which expects a Callable target.
 */
public final class LoginChainFunction implements Continuation {

    public final Object target;
    public final int type;

    public LoginChainFunction(Object target, int chainType) {
        this.type = chainType;
        this.target = target;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // Only branch 2 assigns updated; every other branch returns its own value.
        boolean updated = false;
        switch (type) {
            case 0:
                {
                    LoginPresenter presenter = (LoginPresenter) target;
                    // A faulted profile update is only logged with the user id. The predecessor is
                    // returned unchanged, so later steps of the chain see the same result or
                    // error.
                    if (task.isFaulted()) {
                        Ln.e("LoginPresenter", task.getError(), "Unable to update user profile: " + presenter.userPrefs.getUserId());
                    }
                    return task;
                }
            case 1:
                // Ignores the predecessor's outcome and starts a feed reload, returning whatever
                // fetchAndDisplayFeed(null) returns.
                return ((TodayPresenter) target).fetchAndDisplayFeed(null);
            case 2:
                {
                    AlneVel alneVel = (AlneVel) target;
                    // A null result skips the reminder update and returns false.
                    if (task.getResult() != null) {
                        Ritual ritual = (Ritual) task.getResult();
                        // Half-screen and simple alarms are upgraded to full-screen and saved
                        // before reminders are enabled. A full-screen ritual is left as is, and
                        // any other alarm type is logged but still goes on to enableReminders.
                        switch (ritual.getAlarmType()) {
                            case FULL_SCREEN:
                                break;
                            case HALF_SCREEN:
                            case SIMPLE:
                                ritual.setAlarmType(ReminderType.FULL_SCREEN);
                                alneVel.dataManager.getEventRepository().save(ritual);
                                break;
                            default:
                                Ln.e("MainPresenter", "wrong alarm type %s", ritual.getAlarmType());
                                break;
                        }
                        // The branch result is whatever enableReminders reports for this ritual.
                        updated = alneVel.sessionStore.get().enableReminders(ritual);
                    }
                    return updated;
                }
            case 3:
                {
                    BasePresenter settingsPresenter = (RemoteSettingsPresenterImpl) target;
                    // The task travels inside a HomeActions of kind 2 posted through runOnView.
                    // This branch itself returns null.
                    settingsPresenter.runOnView(new HomeActions(2, settingsPresenter, task));
                    return null;
                }
            case 4:
                {
                    DownloadProgressTimerImpl timer = (DownloadProgressTimerImpl) target;
                    Ln.d("DownloadProgressTimerImpl", "Minimum Wait Time Countdown reached");
                    // Only records that the minimum wait has elapsed by setting the timer's flag;
                    // nothing else is triggered here.
                    timer.firstWaitReached = true;
                    return null;
                }
            case 5:
                {
                    FirstDravoVioWriter firstSkillWriter = (FirstDravoVioWriter) target;
                    RitualType newTargetRitualType = (RitualType) task.getResult();
                    UserStorage prefs = firstSkillWriter.userStore;

                    RitualType oldTargetRitualType = prefs.getOnboardingTargetRitual();
                    // Stored onboarding times are cleared only when a non-null result differs from
                    // the saved target. A null result or the same target leaves the preferences
                    // untouched. For example, with X saved and result Y, Y is written and all four
                    // hour and minute keys are removed, so no time stored under X remains.
                    if (newTargetRitualType != null) {
                        if (newTargetRitualType != oldTargetRitualType) {
                            String value = newTargetRitualType.toString();
                            prefs.preferences.putString("onboardingTargetRitual", value);
                            BaseStorage storage = prefs.preferences;
                            storage.remove("onboardingHour");
                            storage.remove("onboardingMinute");
                            storage.remove("onboardingHourWeekend");
                            storage.remove("onboardingMinuteWeekend");
                        }
                    }
                    return null;
                }
            case 6:
                {
                    DefaultItemOrdering ordering = (DefaultItemOrdering) target;
                    // The loaded ritual is stored on the ordering before the follow-up work is
                    // chained. The background call runs through Task.call, and the sync step of
                    // kind 5 then runs on the UI thread executor. Its task is returned, so the
                    // chain waits for both.
                    ordering.currentGroup = (Ritual) task.getResult();
                    return Task.call(new BackgroundTask(ordering, 24)).continueWithTask(new SettingsSyncTask(ordering, 5), Task.UI_THREAD_EXECUTOR, null);
                }
            case 7:
                {
                    BasePresenter timelineSource = (DefaultTimelineSource) target;
                    // Same pattern as branch 3, with a HomeActions of kind 8 carrying the task to
                    // the view.
                    timelineSource.runOnView(new HomeActions(8, timelineSource, task));
                    return null;
                }
            case 8:
                {
                    BasePresenter screenPresenter = (ScreenPresenter) target;
                    // Same pattern, with a HomeActions of kind 11.
                    screenPresenter.runOnView(new HomeActions(11, screenPresenter, task));
                    return null;
                }
            case 9:
                {
                    BasePresenter skillTracksPresenter = (SkillTracksPresenter) target;
                    // Uses a FeedViewAction of kind 8 rather than HomeActions. The task goes along
                    // so the view action can read it.
                    skillTracksPresenter.runOnView(new FeedViewAction(8, task));
                    return null;
                }
            case 10:
                {
                    DravoVioPresenter dravoVioPresenter = (DravoVioPresenter) target;
                    // The track is copied from the loaded state before the view action is
                    // posted.
                    dravoVioPresenter.skill = ((DravoVioPresenter.SkillState) task.getResult()).skill;
                    dravoVioPresenter.runOnView(new HomeActions(13, dravoVioPresenter, task));
                    return null;
                }
            case 11:
                {
                    BasePresenter surveyPresenter = (SurveyPresenter) target;
                    // Posts a ViewUpdate of kind 10 carrying the task.
                    surveyPresenter.runOnView(new ViewUpdate(10, task));
                    return null;
                }
            case 12:
                {
                    TabsPresenter presenter2 = (TabsPresenter) target;
                    // The result must be a List of tabs; any other type fails the cast.
                    List tabs = (List) task.getResult();
                    // Returns the tab map task, so later continuations wait on it.
                    return presenter2.tabsProvider.getTabMap(tabs);
                }
            case 13:
                {
                    EditorialBadgeStatusProvider badgeProvider = (EditorialBadgeStatusProvider) target;
                    // The incoming Boolean is returned only on the two early exits below. Every
                    // other path yields false.
                    Boolean result = (Boolean) task.getResult();
                    EditorialConfigProvider configProvider = badgeProvider.cacheManager;
                    Optional<EditorialConfig> config;
                    // The config is read while holding the provider's monitor, so this read waits
                    // for any other code locked on the same provider.
                    synchronized (configProvider) {
                        config = configProvider.getEditorialConfig(null);
                    }
                    if (config.isPresent()) {
                        String version = config.get().getVersion();
                        EditorialBadgeStatusProvider.EditorialStatus currentState = badgeProvider.status;
                        EditorialBadgeStatusProvider.EditorialStatus read = EditorialBadgeStatusProvider.EditorialStatus.READ;
                        // An already READ status returns the incoming result without touching
                        // storage.
                        if (currentState == read) {
                            return result;
                        }
                        // For an unseen version, the version and the tab repository's current time
                        // are stored as last seen, and the status becomes READ before the incoming
                        // result is returned. A missing config, or a present config whose version
                        // is not unseen, falls through to false.
                        if (badgeProvider.hasUnseenVersion(config.get())) {
                            UserStorage userStorage = badgeProvider.preferences;
                            userStorage.preferences.putString("lastSeenEditorialVersion", version);
                            DateTime time = badgeProvider.tabRepository.now();
                            userStorage.preferences.putDateTime("lastSeenEditorialDate", time);
                            badgeProvider.setStatus(read);
                            return result;
                        }
                    }
                    result = Boolean.FALSE;
                    return result;
                }
            case 14:
                {
                    TabGroupConfig tabGroupConfig = (TabGroupConfig) target;
                    List<Tab> defaultTabs = TabGroupConfig.DEFAULT_TABS;
                    Task result;
                    // A faulted tab lookup is logged and replaced by a completed task holding an
                    // empty map, so the chain continues without the error. Otherwise the secondary
                    // resolver's task is returned and the chain waits on it.
                    if (task.isFaulted()) {
                        Ln.e("ProvideTabsUseCase", task.getError(), "Error when resolving tabs");
                        result = Task.forResult(Collections.emptyMap());
                    } else {
                        List tabs = (List) task.getResult();
                        result = tabGroupConfig.secondaryResolver.resolveSecondaryTabs(tabs);
                    }
                    return result;
                }
            // Branches 15 to 17 delegate to static handlers on the target's own class, passing the
            // task through.
            case 15:
                return HoldoutRemoteConfigInitialSyncOperation.handleRefreshResult((HoldoutRemoteConfigInitialSyncOperation) target, task);
            case 16:
                return UploadProfileToBackendIfMissingOperation.onFixAffectedUserResult((UploadProfileToBackendIfMissingOperation) target, task);
            case 17:
                return UserFeedbackMessageOperation.invokeSubmitFeedbackDetails((UserFeedbackMessageOperation) target, task);
            case 18:
                {
                    final Consumer2 d = (Consumer2) target;
                    Executor executor = Task.IMMEDIATE_EXECUTOR;
                    // The error goes to the consumer first and is then rethrown, so this
                    // continuation still fails and the chain sees the error. A successful task's
                    // result passes through unchanged.
                    if (task.isFaulted()) {
                        d.accept(task.getError());
                        throw task.getError();
                    }
                    return task.getResult();
                }
            default:
                {
                    final Callable c = (Callable) target;
                    Executor executor = Task.IMMEDIATE_EXECUTOR;
                    // A cancelled predecessor short-circuits without calling c. Otherwise c must
                    // return a Task, or the cast fails.
                    if (task.isCancelled()) {
                        return Task.cancelled();
                    } else {
                        return (Task) c.call();
                    }
                }
        }

    }
}
