/*
 * Runs one of seventeen continuation bodies (kinds 0 to 15 plus a default) chosen by kind, each
 * casting target and argument to the types that body expects, so kind and the two objects must be
 * created together. Kind 0 is the background step of ritual loading: it records whether the MMF
 * entry should show and builds the time-ordered ritual summaries. Most other kinds hand the
 * antecedent task or argument to a presenter's view through a small action object; kind 14 cancels
 * or deletes pending notifications whose exclusion condition holds, and the default completes
 * another task. Any throwable escapes unchanged through rethrow.
 */
package app.today;

import app.cyvonia.ActionDispatcher;

import analytics.AnalyticsTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepScript;
import co.sylavik.shared.data.PendingNotification;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.NotificationChannel;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.notification.manager.PendingNotificationManager;
import co.sylavik.shared.operation.BatchCancelNotificationOperation;
import co.sylavik.shared.operation.feedback.UserFeedbackMessageOperation;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.RuntimeAssert;

import app.syvalix.SwitchedCallback;

import app.datetime.AppDateTime;

import app.backend.TaggedCallback;

import feedstate.LoadedFeedState;
import live.model.SolneZo;
import mvp.BasePresenter;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;

import app.schedule.FallbackItemFilter;

import result.Result;

import app.home.HomePresenter;
import app.home.HomeView;
import app.home.HomeActions;
import app.home.ScreenActionHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.TreeMap;


import mvp.View2;

import onboarding4.OnboardingPresenter2;

import org.joda.time.DateTime;

import app.payweb.presenter.PayWebPresenter;
import uri.UriBuilder;
import uri.UriBuilderFactory;
import text.StringUtils;

import app.dispatch2.ShowResultAction;
import app.dispatch2.LorviTroPresenter;

import app.repository.RepositoryProvider;

import app.dispatch2.ResultViewAction;

import app.habit.presenter.HabitPresenter;

import app.tabs.repo.TabRepository;

import schedule.ScheduleStatusSummary;

import app.tortano.CardPresenterHolder;



import app.presenter.feature.SkillLevelPresenterImpl;

import app.share2.ShareTaskCallback;


import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

public final class TodayPresenterAction implements Continuation {
    /**
     * Selects the switch case; any value outside 0 to 15 runs the default, which expects a Task
     * and a Function1.
     */
    public final int kind;
    /**
     * Typed per kind; pairing it with the wrong kind ends in a ClassCastException from the casts
     * below.
     */
    public final Object target;
    public final Object argument;

    public TodayPresenterAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object then(Task task) {
        // The catch rethrows every Throwable as it is, so checked exceptions from the cases leave
        // then without being wrapped.
        try {
            Object argument = this.argument;
            Object target = this.target;
            switch (kind) {
                case 0:
                    {
                        TodayPresenterImpl presenter = (TodayPresenterImpl) target;
                        ValueHolder showMmf = (ValueHolder) argument;
                        // showMmf is written only when the tabs task did not fault; otherwise it
                        // keeps its prior value, which loadRituals starts at FALSE.
                        boolean faulted = task.isFaulted();
                        Feature feature = presenter.feature;
                        if (!faulted) {
                            // The result is the tab list fetched by TodayStateTask kind 0; MMF
                            // shows when its flag is on and the training tab is absent.
                            List tabs = (List) task.getResult();
                            showMmf.set(feature.evaluateFlag("mmf") && !tabs.contains(Tab.TRAINING));
                        }
                        List summaries;
                        // With the launch_ritual flag off the result is an empty mutable list;
                        // with it on but nothing matching it is Collections.emptyList(), which
                        // cannot be modified.
                        if (feature.evaluateFlag("launch_ritual")) {
                            AppDateTime.create();
                            // The clock's now adjusted to the day; each RitualTimeFilter builds
                            // reminder times on this date.
                            DateTime today = AppDateTime.adjustToDay(presenter.clock.now());
                            RepositoryProvider repositoryProvider = presenter.repositoryProvider;
                            ArrayList rituals = repositoryProvider.getEventRepository().getAllRituals(true);
                            HashMap ritualsByTime = new HashMap<>();
                            for (int i = 0; i < rituals.size(); i++) {
                                Ritual ritual = (Ritual) rituals.get(i);
                                ArrayList reminders = MiscUtils.filter(repositoryProvider.getPreferences().listForOwner(ritual),
                                        new RitualTimeFilter(presenter, today, ritual));
                                // Rituals with no passing reminder get no entry.
                                if (!reminders.isEmpty()) {
                                    ArrayList sortedReminders = new ArrayList<>(reminders);
                                    // Sorting with the presenter's reminder comparator makes
                                    // element 0 the reminder whose time becomes this ritual's key.
                                    Collections.sort(sortedReminders, presenter.reminderComparator);
                                    int year = today.getYear();
                                    int monthOfYear = today.getMonthOfYear();
                                    int dayOfMonth = today.getDayOfMonth();
                                    int hour = ((Reminder) sortedReminders.get(0)).getHour();
                                    int minute = ((Reminder) sortedReminders.get(0)).getMinute();
                                    // The key is today's date at that hour and minute; two rituals
                                    // with the same key collide, and the later put replaces the
                                    // earlier ritual.
                                    ritualsByTime.put(new DateTime(year, monthOfYear, dayOfMonth, hour, minute), ritual);
                                }
                            }
                            if (ritualsByTime.size() > 0) {
                                ArrayList summaryList = new ArrayList<>();
                                summaries = summaryList;
                                // Rituals ordered by their first reminder time
                                for (Iterator iterator = new TreeMap<>(ritualsByTime).values().iterator(); iterator.hasNext();) {
                                    Ritual ritual = (Ritual) iterator.next();
                                    List<UserHabit> userHabits = repositoryProvider.getProgressRepository().findByRitual(ritual.getId());
                                    userHabits.size();
                                    FallbackItemFilter itemFilter = presenter.itemFilter;
                                    // get(0) on an empty filtered list throws
                                    // IndexOutOfBoundsException, which leaves then through the
                                    // catch below.
                                    UserHabit userHabit = (UserHabit) itemFilter.filter(userHabits, itemFilter.clock.now()).get(0);
                                    ScheduleStatusSummary.Builder builder = new ScheduleStatusSummary.Builder();
                                    builder.habit = ritual;
                                    builder.label = userHabit.getHabit().getName();
                                    // Each summary pairs the ritual with the name of the first
                                    // filtered habit as its label.
                                    summaryList.add(new ScheduleStatusSummary(builder));
                                }
                            } else {
                                summaries = Collections.emptyList();
                            }
                        } else {
                            summaries = new ArrayList<>();
                        }
                        // The list becomes this task's result and goes, together with showMmf, to
                        // the UI-thread continuation that loadRituals chains next.
                        return summaries;
                    }
                case 1:
                    {
                        // Kinds 1 to 3 pass the argument to the view through an ActionDispatcher,
                        // differing only in the numeric code given to it.
                        BasePresenter presenter = (BasePresenter) target;
                        SolneZo item = (SolneZo) argument;
                        presenter.withView(new ActionDispatcher(item, 24));
                        return null;
                    }
                case 2:
                    {
                        BasePresenter presenter = (BasePresenter) target;
                        SolneZoStatus section = (SolneZoStatus) argument;
                        presenter.withView(new ActionDispatcher(section, 25));
                        return null;
                    }
                case 3:
                    {
                        BasePresenter presenter = (BasePresenter) target;
                        LoadedFeedState card = (LoadedFeedState) argument;
                        presenter.withView(new ActionDispatcher(card, 27));
                        return null;
                    }
                case 4:
                    {
                        // Kind 4 swaps the roles: target holds the skill level ID and argument the
                        // presenter.
                        String skillLevelId = (String) target;
                        HomePresenter presenter = (HomePresenter) argument;
                        Ln.d("TodayPresenter", "skillLevelNotifierOnCompleted invoked with ID: %s", new Object[] {skillLevelId});
                        RuntimeAssert.assertOnUiThread();
                        View2 view = presenter.getView();
                        // With no attached view the result is null; otherwise, for an ID of 42,
                        // details load under the key "SkillLevel_42".
                        return view != null ? ((HomeView) view).loadDetails("SkillLevel_" + skillLevelId) : null;
                    }
                case 5:
                    {
                        // Kinds 5 to 7, 10, 12 and 13 hand the antecedent task to the view inside
                        // an action object built with it.
                        HabitPresenter presenter = (HabitPresenter) target;
                        ValueHolder capture = (ValueHolder) argument;
                        presenter.withView(new app.callbacks2.ActionDispatcher(26, presenter, task, capture));
                        return null;
                    }
                case 6:
                    {
                        OnboardingPresenter2 presenter = (OnboardingPresenter2) target;
                        ValueHolder capture = (ValueHolder) argument;
                        presenter.withView(new HomeActions(3, task, capture));
                        return null;
                    }
                case 7:
                    {
                        OnboardingPresenter2 presenter = (OnboardingPresenter2) target;
                        OnboardingStep step = (OnboardingStep) argument;
                        presenter.withView(new app.camera.TaskDispatcher(20, presenter, step, task));
                        return null;
                    }
                case 8:
                    {
                        OnboardingPresenter2 presenter = (OnboardingPresenter2) target;
                        OnboardingStepScript script = (OnboardingStepScript) argument;
                        boolean faulted = task.isFaulted();
                        AnalyticsTracker analyticsTracker = presenter.analytics;
                        // The script card shows only for a non-faulted task whose result is a
                        // present Optional; a null result, an empty Optional or a fault all take
                        // the skip branch, which calls trackStart.
                        if (!faulted && task.getResult() != null && ((Optional) task.getResult()).isPresent()) {
                            presenter.withView(new CardPresenterHolder(4, task));
                            analyticsTracker.trackEventLogged("Showed Script Onboarding", OnboardingPresenter2.buildScriptProperties(script));
                        } else {
                            presenter.trackStart();
                            analyticsTracker.trackEventLogged("Skipped Script Onboarding", OnboardingPresenter2.buildScriptProperties(script));
                        }
                        return null;
                    }
                case 9:
                    {
                        PayWebPresenter interactor = (PayWebPresenter) target;
                        String text = (String) argument;
                        // An empty url falls back to the "pay_web_url" session value. The presenter's
                        // attributes are merged into the parsed url, which is this task's result.
                        if (StringUtils.isEmpty(text)) {
                            text = interactor.sessionManager.getString("pay_web_url");
                        }
                        UriBuilder content = UriBuilderFactory.parseUri(text);
                        interactor.mergeAttributes(content);
                        return Task.forResult(content);
                    }
                case 10:
                    {
                        LorviTroPresenter presenter = (LorviTroPresenter) target;
                        ActionType actionType = (ActionType) argument;
                        presenter.withView(new ShowResultAction(presenter, actionType, task));
                        return null;
                    }
                case 11:
                    {
                        LorviTroPresenter presenter = (LorviTroPresenter) target;
                        LorviTroState state = (LorviTroState) argument;
                        // On failure the view gets a ShareTaskCallback built from the state; on
                        // success a ResultViewAction built from the task.
                        if (task.isFaulted()) {
                            presenter.withView(new ShareTaskCallback(state, 29));
                        } else {
                            presenter.withView(new ResultViewAction(presenter, task, 1));
                        }
                        return null;
                    }
                case 12:
                    {
                        TabRepository presenter = (TabRepository) target;
                        Ritual ritual = (Ritual) argument;
                        presenter.withView(new ScreenActionHandler(11, ritual, task));
                        return null;
                    }
                case 13:
                    {
                        SkillLevelPresenterImpl presenter = (SkillLevelPresenterImpl) target;
                        SkillLevel skillLevel = (SkillLevel) argument;
                        presenter.withView(new app.ritual4.ActionDispatcher(16, task, skillLevel));
                        return null;
                    }
                case 14:
                    {
                        PendingNotificationManager manager = (PendingNotificationManager) target;
                        TriggeredEvent event = (TriggeredEvent) argument;
                        // A null result means there are no notifications to check, so nothing is
                        // cancelled.
                        if (task.getResult() != null) {
                            for (PendingNotification notification : (List<PendingNotification>) task.getResult()) {
                                Optional<String> cancelCondition = notification.exclusionCondition;
                                boolean shouldCancel;
                                // Notifications without an exclusion condition are always kept.
                                if (cancelCondition.isPresent()) {
                                    try {
                                        String condition = cancelCondition.get();
                                        // The condition is checked through Result.attempt, with
                                        // TaggedCallback recovering a failed check; a null Boolean
                                        // here throws on unboxing and is caught below like any
                                        // other exception.
                                        shouldCancel = (Boolean) Result.attempt(new SwitchedCallback(1, manager, condition, event))
                                                .recover(new TaggedCallback(condition, 13)).get();
                                    } catch (Exception e) {
                                        Ln.wtf("PendingNotificationManager", e, e.getMessage());
                                        // Any exception while checking keeps the notification and
                                        // is logged.
                                        shouldCancel = false;
                                    }
                                } else {
                                    shouldCancel = false;
                                }
                                if (shouldCancel) {
                                    NotificationChannel remote = NotificationChannel.REMOTE;
                                    // Remote notifications are cancelled by enqueuing a one-entry
                                    // batch cancel carrying the ID, timestamp and condition; the
                                    // continue skips the local delete.
                                    if (notification.channel == remote) {
                                        BatchCancelNotificationOperation.BatchCancelParams builder = new BatchCancelNotificationOperation.BatchCancelParams();
                                        String condition = notification.exclusionCondition.get();
                                        String id = notification.notificationId;
                                        long scheduledTime = notification.timestamp;
                                        BatchCancelNotificationOperation.BatchCancelConfig entry = new BatchCancelNotificationOperation.BatchCancelConfig(id,
                                                scheduledTime, condition);
                                        ArrayList<BatchCancelNotificationOperation.BatchCancelConfig> entries = new ArrayList<>();
                                        entries.add(entry);
                                        builder.notificationsConfig = entries;
                                        BatchCancelNotificationOperation operation = new BatchCancelNotificationOperation(builder);
                                        manager.operationScheduler.enqueue(operation);
                                        continue;
                                    }
                                    // Notifications on any other channel are deleted from the
                                    // local pending store instead.
                                    manager.pendingStore.delete(notification);
                                }
                            }
                        }
                        return null;
                    }
                case 15:
                    // Kind 15 delegates entirely to the operation's static helper, which receives
                    // the holder and the antecedent task.
                    return UserFeedbackMessageOperation.invokeUploadDatabase((UserFeedbackMessageOperation) target,
                            (ValueHolder) argument, task);
                default:
                    {
                        Task source = (Task) target;
                        Function1 callback = (Function1) argument;
                        // The same result goes to the source task and to the callback. A faulted
                        // task passes its error to the source only. DONE is returned either way.
                        if (task.isFaulted()) {
                            source.trySetError(task.getError());
                            return Unit.INSTANCE;
                        }
                        source.trySetResult(task.getResult());
                        // The callback runs after the source task has been given the result.
                        callback.invoke(task.getResult());
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws the given throwable as is: T is inferred as RuntimeException at the call site and the
     * cast is erased, so checked throwables need no declaration. It never returns; the return type
     * only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
