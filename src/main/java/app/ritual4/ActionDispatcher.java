/*
 * Carries an int type and two untyped slots, target and payload, and implements several callback
 * interfaces so one object can act as a view action, mapping step, step matcher, listener-set
 * event, result listener or Boolean consumer. Each entry point casts target and payload to the
 * types it expects. run and invoke(Object) branch on type, while apply sends types 11 and 15 to
 * produceResult and treats every other type as an event-store query. The dispatcher's own fields
 * are final, so all side effects land on the presenters, views, builders and listeners it casts.
 * Callers must pair type with matching target and payload objects, because a mismatch only shows
 * up as a ClassCastException when the callback fires.
 */
package app.ritual4;


import analytics.Analytics;
import app.transport.TransportConnector;
import app.transport.TransportWorker;
import app.tasks3.TaskCallable;
import result.Result;
import callbacks.ResultCallback;
import app.garvidex.GarviDexListPresenter;
import app.garvidex.GarviDexView;
import app.shake.CommonUtils;
import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;
import app.datetime.NowSource;
import dispatch.EventDispatch;
import app.dispatch3.EventListener;
import callbacks.Consumer2;
import events.NotificationEvent;
import callbacks.ResultListener;
import app.home.HomeView;
import app.home.OnboardingTaskCallable;
import app.home.TodayPresenter;
import home.items.DividerItem;
import home.items.ItemFactory;
import home.items.RitualItem;
import app.support3.ResultMapper;
import message.FullScreenMessage;
import ads.AdProvider;
import app.onboarding3.OnboardingPresenterImpl;
import onboarding4.OnboardingContinuation;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;
import app.ordering.DefaultItemOrdering;
import app.ordering.ItemOrderingListener;
import app.ui.callbacks2.FilterPredicate;
import app.profile.edit.ProfilePresenterImpl;
import app.profile.edit.ProfileView;
import tasks.Task;
import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.repository.SwitchFunction;
import app.schedule.FallbackItemFilter;
import app.settings4.ScreenPresenter;
import app.settings4.ScreenView;
import app.signup.SignUpPresenterImpl;
import app.signup.SignUpView;
import app.presenter.feature.SkillLevelGoalPresenter;
import app.presenter.feature.SkillLevelPresenter2;
import app.presenter.feature.SkillLevelScreenView;
import app.presenter.feature.SkillLevelView2;
import app.presenter.feature.TagSet;
import app.onboarding.challenge.OnboardingStepFinder;
import app.survey.SurveyPresenter;
import app.tasks2.TaskDispatcher;
import text.StringUtils;
import app.today5.RitualPeriod;
import app.today5.RitualStateTracker;
import app.today5.TodayItemsUseCase;
import todaylist.ItemBuilder;
import todaylist.Section;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.DownloadScreenConfig;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepDownload;
import co.sylavik.shared.data.OnboardingStepVideo;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.UserPublicProfile;
import co.sylavik.shared.data.source.remote.ContentConfig;
import co.sylavik.shared.util.MiscUtils;

import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.collect.Lists;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

// Shared callback whose behaviour is selected by type.
public final class ActionDispatcher implements mvp.BasePresenter.ViewAction, Consumer2, ResultListener, OnboardingStepFinder.ActionMatcher, p_2.a_2, java.util.function.Function, ListenerSet.IterationFinishedEvent, ResultCallback.Listener {
    /**
     * Chooses the branch in run, invoke(Object), apply and produceResult. matches, invoke(Object,
     * FlagSet), buildScreenList, accept and accept2 ignore it.
     */
    public final int type;
    /**
     * Usually the presenter, store or builder that owns the work. In run's default branch it is a
     * Task, and in accept2 it is the first of two listeners.
     */
    public final Object target;
    /**
     * The data the branch works on. Its runtime type depends on both the entry point and type, for
     * example a Ritual in run type 0 or a path String in produceResult's default branch.
     */
    public final Object payload;

    public ActionDispatcher(final int type, final Object target, final Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Asks the survey presenter's condition checker whether the answer string satisfies the
     * payload step's condition, judged against the presenter's current survey object. The check
     * reads that survey when matches is called, not when the dispatcher was built.
     */
    @Override
    public final boolean matches(final String s) {
        final SurveyPresenter surveyPresenter = (SurveyPresenter)this.target;
        final OnboardingStep onboardingStep = (OnboardingStep)this.payload;
        return surveyPresenter.conditionChecker.evaluateCondition(onboardingStep, surveyPresenter.survey, s);
    }

    /**
     * Other than types 11 and 15: the result is false when no context id is found, otherwise
     * whether at least one events row carries that id.
     */
    @Override
    public final Object apply(final Object o) {
        // Types 11 and 15 are mapping steps (Task.map calls them by this name): their cases are in
        // produceResult.
        if (type == 11 || type == 15) {
            return produceResult(o);
        }
        // The store's own check that at least one events row carries the context's id; false when
        // the context is not stored.
        final SQLiteEventStore eventQueries = (SQLiteEventStore)this.target;
        final TransportContext uiStorage = (TransportContext)this.payload;
        return eventQueries.hasPendingEventsFor(uiStorage);
    }

    /**
     * The payload and view are cast to different types in each case. Types 3, 5, 11, 15 and any
     * other unlisted value fall through to the default branch, which expects target to be a Task.
     */
    @Override
    public final void run(mvp.View2 view2) {
        final Object target = this.target;
        final Object payload = this.payload;
        switch (this.type) {
            case 0: {
                final HabitsInteractor habitsInteractor = (HabitsInteractor)target;
                final Ritual ritual = (Ritual)payload;
                ((RitualView)view2).setRitualEnabled(ritual, habitsInteractor.loaded);
                return;
            }
            case 1: {
                final GarviDexListPresenter garviDexListPresenter = (GarviDexListPresenter)target;
                final tasks.Task task = (tasks.Task)payload;
                final GarviDexView garviDexView = (GarviDexView)view2;
                // The result of getClass() is discarded. It only throws a NullPointerException
                // when the presenter is null, before anything reaches the view.
                garviDexListPresenter.getClass();
                garviDexView.showCategories((List)task.getResult());
                // The flag is set only after showCategories returns. If the task result is not a
                // List, the cast throws and loaded stays as it was.
                garviDexListPresenter.loaded = true;
                return;
            }
            case 2: {
                final OnboardingPresenterImpl onboardingPresenterImpl = (OnboardingPresenterImpl)target;
                final tasks.Task task = (tasks.Task)payload;
                final app.onboarding3.OnboardingView onboardingView = (app.onboarding3.OnboardingView)view2;
                onboardingPresenterImpl.getClass();
                final UserHabit userHabit = (UserHabit)task.getResult();
                // A null result (the habit was not added) offers the subscription and skips
                // tracking.
                if (userHabit != null) {
                    onboardingView.onStepLoaded(userHabit);
                    // Tracking uses the presenter's own journey habit and screen name, not the
                    // habit from the task result.
                    final String screenName = onboardingPresenterImpl.getScreenName();
                    final Habit journey = onboardingPresenterImpl.journey;
                    onboardingPresenterImpl.config.trackUserHabitAdded(journey, screenName);
                }
                else {
                    onboardingView.onLoadingStarted();
                }
                return;
            }
            case 4: {
                final TodayPresenter todayPresenter = (TodayPresenter)target;
                final FullScreenMessage fullScreenMessage = (FullScreenMessage)payload;
                final HomeView homeView = (HomeView)view2;
                todayPresenter.getClass();
                homeView.showOption(fullScreenMessage);
                // feedLoaded becomes true only after showOption returns, so an exception in the
                // view leaves it unset.
                todayPresenter.feedLoaded = true;
                return;
            }
            case 6: {
                final OnboardingPresenter2 onboardingPresenter = (OnboardingPresenter2)target;
                final OnboardingStepDownload onboardingStepDownload = (OnboardingStepDownload)payload;
                final OnboardingView onboardingView = (OnboardingView)view2;
                final ImmutableList steps = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                onboardingPresenter.getClass();
                // Any content config carried by the step is saved to the remote source before the
                // download screen is shown and before startDownload is called.
                if (onboardingStepDownload.hasContentConfig()) {
                    final ContentConfig contentConfig = onboardingStepDownload.getContentConfig();
                    onboardingPresenter.userSettings.remoteSource.saveConfig(contentConfig);
                }
                // The screen config is only looked up when the current step index is non-zero. At
                // index 0 the view receives null. For example, index 0 gives
                // showDownloadScreen(null), while index 2 gives the step's own config.
                final long x = onboardingPresenter.getCurrentStepIndex();
                DownloadScreenConfig screenConfig = null;
                if (x != 0L) {
                    screenConfig = onboardingStepDownload.getScreenConfig();
                }
                onboardingView.showDownloadScreen(screenConfig);
                // The loading indicator is turned on before startDownload, so the view already
                // shows progress while the download begins.
                onboardingView.setLoadingVisible(true);
                onboardingPresenter.startDownload();
                return;
            }
            case 7: {
                final OnboardingPresenter2 onboardingPresenter = (OnboardingPresenter2)target;
                final OnboardingStepVideo onboardingStepVideo = (OnboardingStepVideo)payload;
                final OnboardingView onboardingView = (OnboardingView)view2;
                final ImmutableList steps = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                onboardingPresenter.getClass();
                // The view is dismissed first. Then the URL from getUrlToFetch(false) is fetched
                // through an OnboardingTaskCallable of type 7. The type 19 continuation receives
                // both the step and the same URL and runs on Task.UI_THREAD_EXECUTOR.
                onboardingView.dismiss();
                final String urlToFetch = onboardingStepVideo.getUrlToFetch(false);
                tasks.Task.call(new OnboardingTaskCallable(7, onboardingPresenter, urlToFetch)).continueWith(new TaskDispatcher(19, onboardingPresenter, onboardingStepVideo, urlToFetch), tasks.Task.UI_THREAD_EXECUTOR);
                return;
            }
            case 8: {
                final OnboardingPresenter2 onboardingPresenter = (OnboardingPresenter2)target;
                final OnboardingStepWebView onboardingStepWebView = (OnboardingStepWebView)payload;
                final OnboardingView onboardingView = (OnboardingView)view2;
                final ImmutableList steps = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                onboardingPresenter.getClass();
                // The web-view step is handed to a TaskCallable of type 25. The result goes to an
                // OnboardingContinuation of type 4 on the UI thread executor, which receives the
                // same step.
                tasks.Task.call(new TaskCallable(25, onboardingPresenter, onboardingStepWebView)).continueWith(new OnboardingContinuation(4, onboardingPresenter, onboardingStepWebView), tasks.Task.UI_THREAD_EXECUTOR);
                return;
            }
            case 9: {
                final ProfilePresenterImpl profilePresenterImpl = (ProfilePresenterImpl)target;
                final UserPublicProfile userProfile = (UserPublicProfile)payload;
                final ProfileView profileView = (ProfileView)view2;
                profilePresenterImpl.getClass();
                // Whether name editing is disabled comes from the profile_edit_name_disabled flag,
                // evaluated every time this action runs.
                profileView.showProfileUpdate(userProfile.photoUrl, userProfile.fullName, userProfile.bio, userProfile.isPrivate, profilePresenterImpl.feature.evaluateFlag("profile_edit_name_disabled"));
                return;
            }
            case 10: {
                final DefaultItemOrdering defaultItemOrdering = (DefaultItemOrdering)target;
                final UserHabit userHabit = (UserHabit)payload;
                final ItemOrderingListener itemOrderingListener = (ItemOrderingListener)view2;
                defaultItemOrdering.getClass();
                // The view drops the item before the removal is tracked. The Type property is
                // CUSTOM for a custom habit and PREDEFINED otherwise, and the trailing true is
                // passed straight to Analytics.track.
                itemOrderingListener.onItemRemoved(userHabit);
                final String screenName = defaultItemOrdering.getScreenName();
                final Habit habit = userHabit.getHabit();
                final CopyOnWriteArrayList listeners = Analytics.listeners;
                Analytics.track("Remove UserHabit", new Analytics.EventProperties("Screen", screenName, "Id", habit.getUid(), "Name", habit.getName(), "Type", habit.getIsCustom() ? "CUSTOM" : "PREDEFINED"), true);
                return;
            }
            case 12: {
                final SignUpPresenterImpl signUpPresenterImpl = (SignUpPresenterImpl)target;
                final String s = (String)payload;
                final SignUpView signUpView = (SignUpView)view2;
                signUpPresenterImpl.getClass();
                // A blank payload dismisses the view. Any other string shows progress instead.
                if (StringUtils.isBlank(s)) {
                    signUpView.dismiss();
                }
                else {
                    signUpView.showProgress();
                }
                return;
            }
            case 13: {
                final ScreenPresenter screenPresenter = (ScreenPresenter)target;
                final tasks.Task task = (tasks.Task)payload;
                final ScreenView screenView = (ScreenView)view2;
                // loaded is cleared before the outcome is shown, whether the task faulted or not.
                screenPresenter.loaded = false;
                if (!task.isFaulted()) {
                    screenView.showConfirmation();
                }
                else {
                    // A faulted task logs its own error and shows the empty state. A task that did
                    // not fault shows the confirmation.
                    Ln.e("SettingsSpherePresenter", task.getError(), "PerformBackup Failed");
                    screenView.showEmptyState();
                }
                return;
            }
            case 14: {
                final SkillLevelPresenter2 skillLevelPresenter = (SkillLevelPresenter2)target;
                final tasks.Task task = (tasks.Task)payload;
                final SkillLevelScreenView skillLevelScreenView = (SkillLevelScreenView)view2;
                skillLevelPresenter.getClass();
                // The filters come from the task's TagSet result. The share_from_journeys_enabled
                // flag and isTrackable(null) are then checked independently, so the saved and
                // loading states may each appear or not.
                SkillLevelPresenter2.applyFilters(skillLevelScreenView, (TagSet)task.getResult());
                if (skillLevelPresenter.feature.evaluateFlag("share_from_journeys_enabled")) {
                    skillLevelScreenView.showSaved();
                }
                if (skillLevelPresenter.isTrackable(null)) {
                    skillLevelScreenView.showLoading();
                }
                return;
            }
            default: {
                final tasks.Task task = (tasks.Task)target;
                final SkillLevel skillLevel = (SkillLevel)payload;
                final SkillLevelView2 skillLevelView = (SkillLevelView2)view2;
                // Here target is the task that looked up the goal level, and payload is the level
                // it was looked up for, which is used only in the log message.
                final SkillLevel goalLevel = (SkillLevel)task.getResult();
                // When no goal is found, an error is logged and showLoading is called. When a goal
                // is found, it is logged at debug level and passed to showError.
                if (goalLevel == null) {
                    Ln.e("SkillLevelPresenter", "No Goal SkillLevel could be found for=" + skillLevel);
                    skillLevelView.showLoading();
                }
                else {
                    Ln.d("SkillLevelPresenter", "Showing Goal SkillLevel=" + goalLevel);
                    skillLevelView.showError(goalLevel);
                }
                return;
            }
        }
    }

    /**
     * Called once per listener with the flags gathered in the current iteration. The flags and the
     * dispatch's config are wrapped in a new EventSet, and the player from payload is passed
     * alongside.
     */
    @Override
    public final void invoke(final Object o, final FlagSet emitter) {
        final EventDispatch eventDispatch = (EventDispatch)this.target;
        final Player source = (Player)this.payload;
        ((EventListener)o).onPlayerEvents(source, new EventListener.EventSet(emitter, eventDispatch.config));
    }

    /**
     * Maps each element of the task's List result through SwitchFunction(homeView, 11), collects
     * the results into a new list, and continues with ResultMapper(4). When MiscUtils.isNotEmpty
     * rejects the result, it returns a task already completed with false instead.
     */
    public final tasks.Task buildScreenList(final mvp.View2 view2) {
        final TodayPresenter todayPresenter = (TodayPresenter)this.target;
        final tasks.Task task = (tasks.Task)this.payload;
        final HomeView homeView = (HomeView)view2;
        todayPresenter.getClass();
        final List list = (List)task.getResult();
        if (MiscUtils.isNotEmpty(list)) {
            return tasks.Task.forResult((List)list.stream().map(new SwitchFunction(homeView, 11)).collect(Collectors.toList())).continueWith(new ResultMapper(4));
        }
        return tasks.Task.forResult(false);
    }

    @Override
    public final void accept(final Object o) {
        final AdProvider notifierRegistry = (AdProvider)this.target;
        final String s = (String)this.payload;
        // o must be a Boolean. A null value throws a NullPointerException when it is unboxed.
        final boolean booleanValue = (boolean)o;
        // The rewarded ad for the placement is shown only when ads are on and the load reported
        // true.
        if (notifierRegistry.isEnabled() && booleanValue) {
            notifierRegistry.rewardedAdSource.show(s);
        }
    }

    /**
     * Types 19 and 20 pass target, payload and o to the static a_2.E and a_2.v respectively. Any
     * other type only casts o to EventListener and null-checks it, so a wrong type or null throws.
     */
    @Override
    public final void invoke(final Object o) {
        final int type = this.type;
        final Object payload = this.payload;
        final Object target = this.target;
        switch (type) {
            case 19: {
                com.applovin.exoplayer2.a.a_2.E((com.applovin.exoplayer2.a.b_2.a_2)target, (String)payload, (com.applovin.exoplayer2.a.b_2)o);
                return;
            }
            case 20: {
                com.applovin.exoplayer2.a.a_2.v((com.applovin.exoplayer2.a.b_2.a_2)target, (o_2)payload, (com.applovin.exoplayer2.a.b_2)o);
                return;
            }
            default: {
                ((EventListener)o).getClass();
                return;
            }
        }
    }

    /**
     * Sends one result to two listeners, target first and then payload. If the first listener
     * throws, the second is never called.
     */
    @Override
    public final void accept2(final Result result) {
        final ResultCallback.Listener listener = (ResultCallback.Listener)this.target;
        final ResultCallback.Listener listener2 = (ResultCallback.Listener)this.payload;
        listener.accept2(result);
        listener2.accept2(result);
    }

    /**
     * Type 15 and type 11 have their own cases. Every other type is a cached-file read, where
     * target is a TransportWorker, payload the file path and o the Boolean from the previous step.
     */
    @Override
    public final Object produceResult(final Object o) {
        final int type = this.type;
        final Object payload = this.payload;
        final Object target = this.target;
        switch (type) {
            default: {
                final TransportWorker transportWorker = (TransportWorker)target;
                final String s = (String)payload;
                final Boolean b = (Boolean)o;
                transportWorker.getClass();
                // The two failures surface differently. A false o throws IllegalStateException,
                // and a null o throws on unboxing. An empty path, checked next, is returned as a
                // task with an IllegalArgumentException error instead of being thrown.
                if (!b) {
                    throw new IllegalStateException("No file in cache");
                }
                final TransportConnector worker = transportWorker.worker;
                worker.getClass();
                if (StringUtils.isEmpty(s)) {
                    return tasks.Task.forError(new IllegalArgumentException("File path is null or empty"));
                }
                // The result is whatever Task the backend's fetchText returns for the path.
                return worker.backend.fetchText(s);
            }
            case 15: {
                final SkillLevelGoalPresenter skillLevelGoalPresenter = (SkillLevelGoalPresenter)target;
                final SkillLevel skillLevel = (SkillLevel)payload;
                final NotificationEvent notificationEvent = (NotificationEvent)o;
                skillLevelGoalPresenter.getClass();
                // For a completed skill the result comes from dravoVioStore.resolve at the
                // current time; otherwise the level's own skill is wrapped, and a null skill gives
                // an empty Optional.
                if (skillLevel.getSkill() != null && skillLevel.getSkill().isCompleted()) {
                    final DateTime now = skillLevelGoalPresenter.contentProvider.now();
                    final DravoVio dravoVio = skillLevel.getDravoVio();
                    final Skill skill = skillLevel.getSkill();
                    Optional optional = skillLevelGoalPresenter.dravoVioStore.findNextReminder(now, dravoVio, skill);
                    return optional;
                }
                Optional optional = Optional.ofNullable(skillLevel.getSkill());
                return optional;
            }
            case 11: {
                // Builds the Today list. target is the ItemBuilder, payload the request carrying
                // the reference time and the wanted sections, and o the rituals to place.
                final ItemBuilder builder = (ItemBuilder)target;
                final ItemBuilder.Request request = (ItemBuilder.Request)payload;
                final List list = (List)o;
                builder.getClass();
                final DateTime time = request.getTime();
                final RitualStateTracker tracker = builder.tracker;
                final RitualPeriod currentRitual;
                // The tracker's current ritual is computed lazily under the tracker's lock.
                // Concurrent builds that reach this block therefore compute it at most once and
                // all read the same value.
                synchronized (tracker) {
                    if (tracker.currentRitual == null) {
                        tracker.currentRitual = tracker.computeRitual();
                    }
                    currentRitual = tracker.currentRitual;
                }
                final List<Section> sections = request.getSections();
                final ArrayList entries = new ArrayList();
                // When the request asks for no sections, no rituals are examined and the result
                // has no entries.
                if (!sections.isEmpty()) {
                    final ArrayList<RitualItem> todayItems = new ArrayList<RitualItem>();
                    final ArrayList<RitualItem> upcomingItems = new ArrayList<RitualItem>();
                    final ArrayList<RitualItem> someDayItems = new ArrayList<RitualItem>();
                    for (int i = 0; i < list.size(); ++i) {
                        final Ritual ritual = (Ritual)list.get(i);
                        final ItemFactory factory = builder.factory;
                        final RepositoryProvider storage = factory.storage;
                        // Every ritual is looked up afresh through the factory's repositories:
                        // weighted items for the time, the habits stored under its id, and its
                        // current streak from the preferences.
                        final ArrayList dayList = storage.getTrainingMapper().getWeightedItems(ritual, time);
                        final List<UserHabit> listHabits = storage.getProgressRepository().findByRitual(ritual.getId());
                        final RitualRepository defaultRitualRepository = storage.getEventRepository();
                        final ScheduleRepository preferences = storage.getPreferences();
                        defaultRitualRepository.getClass();
                        final int currentRitualStreak = RitualRepository.getCurrentRitualStreak(preferences, ritual);
                        // The search for the next start begins at the day's offset hour. For
                        // example, an offset of 4 starts the search at 04:00 on the day of time.
                        final DateTime plusHours = time.withTimeAtStartOfDay().plusHours(factory.timeHelper.getValue());
                        final DateTime computeStart = factory.dateHelper.dateCalculator.nextRitualTime(ritual, plusHours);
                        factory.dateCalculator.getClass();
                        // dueToday and dueTomorrow compare the next start with the day of time and
                        // the day after. sameDay is true when the ritual was last done on the day
                        // of time.
                        final boolean dueToday = DateTimeComparisons.isSameDay(computeStart, time);
                        final boolean dueTomorrow = DateTimeComparisons.isSameDay(computeStart, time.plusDays(1));
                        final boolean sameDay = DateTimeComparisons.isSameDay(ritual.getLastDone(), time);
                        final Feature features = factory.features;
                        final boolean alarmEnabled = features.evaluateFlag("alarm_feature");
                        final FallbackItemFilter itemFilter = factory.itemFilter;
                        final String firstId = CommonUtils.getFirstId(itemFilter.filter(listHabits, itemFilter.clock.now()));
                        final boolean launchRitualEnabled = features.evaluateFlag("launch_ritual");
                        final boolean addHabitsEnabled = features.evaluateFlag("add_habits");
                        // state stays 1 unless the ritual is due today, was not done today, and is
                        // not overdue, in which case it becomes 2.
                        int state = 1;
                        if (dueToday && !DateTimeComparisons.isSameDay(time, ritual.getLastDone())) {
                            // Overdue: the start lies more than two hours in the past.
                            boolean overdue;
                            if (computeStart != null) {
                                final int startHourOffset = factory.timeHelper.getValue();
                                final NowSource clockHelper = factory.clockHelper;
                                if (startHourOffset != 0 && computeStart.getHourOfDay() >= 0 && computeStart.getHourOfDay() < factory.timeHelper.getValue()) {
                                    // Starts before the day's offset hour, so it belongs to the previous day.
                                    final int startMillis = computeStart.getMillisOfDay() + 86400000;
                                    // Now is moved a day on as well when the start is today,
                                    // so both values sit on the same shifted scale.
                                    int nowMillis = clockHelper.now().getMillisOfDay();
                                    if (DateTimeComparisons.isToday(computeStart)) {
                                        nowMillis += 86400000;
                                    }
                                    // Example with an offset of 4 and a start at 01:00 on today's
                                    // date: startMillis = 3,600,000 + 86,400,000 = 90,000,000. At
                                    // 03:30 now, nowMillis = 12,600,000 + 86,400,000 = 99,000,000.
                                    // The start is 9,000,000 ms (2.5 hours) behind, more than the
                                    // 7,200,000 ms limit, so the ritual is overdue.
                                    overdue = startMillis < nowMillis && startMillis + 7200000 < nowMillis;
                                }
                                else {
                                    // Outside the shifted window, absolute times are compared. The
                                    // ritual is overdue once the clock's now is later than start
                                    // plus two hours.
                                    overdue = computeStart.isBefore(clockHelper.now()) && computeStart.plus(7200000L).isBefore(clockHelper.now());
                                }
                            }
                            else {
                                // A ritual with no next start is never overdue.
                                overdue = false;
                            }
                            if (DateTimeComparisons.isSameDay(time, computeStart) && !overdue) {
                                state = 2;
                            }
                        }
                        final RitualItem ritualItem = new RitualItem(ritual, listHabits, dayList, currentRitualStreak, sameDay, state, dueToday, dueTomorrow, computeStart, alarmEnabled, firstId, launchRitualEnabled, addHabitsEnabled);
                        // Each item goes into exactly one bucket. Today is checked first, then a
                        // missing start time sends it to someday, and anything else is upcoming.
                        if (ritualItem.isToday) {
                            todayItems.add(ritualItem);
                        }
                        else if (ritualItem.startTime == null) {
                            someDayItems.add(ritualItem);
                        }
                        else {
                            upcomingItems.add(ritualItem);
                        }
                    }
                    // Periods are assigned to every bucket from the shared current ritual before
                    // sorting and before the sections filter. Buckets that will not be shown are
                    // processed as well.
                    ItemBuilder.assignPeriods(todayItems, currentRitual);
                    ItemBuilder.assignPeriods(upcomingItems, currentRitual);
                    ItemBuilder.assignPeriods(someDayItems, currentRitual);
                    // A section is added only when its bucket is non-empty and the request asks
                    // for it. It is headed by a DividerItem with argument 0, 1 or 2, in the order
                    // today, upcoming, someday.
                    if (!todayItems.isEmpty() && sections.contains(Section.TODAY)) {
                        entries.add(new DividerItem(0));
                        Collections.sort(todayItems, builder.comparator);
                        entries.addAll(todayItems);
                        // Only today items that pass FilterPredicate(3) take part in the near-now
                        // marking. They keep the comparator order from the sort above.
                        final ArrayList<RitualItem> timed = Lists.newArrayList(Iterables.filter(todayItems, new FilterPredicate(3)));
                        if (!timed.isEmpty()) {
                            AppDateTime.create();
                            // Now and each start are compared as adjusted millis of day, not as
                            // full date-times.
                            final int nowMillis = AppDateTime.toAdjustedMillisOfDay(time);
                            RitualItem closest = null;
                            RitualItem lastNearby = null;
                            // closestDistance starts just above 1,800,000 ms, so only an item at
                            // most 30 minutes away can become closest. Items 30 minutes to 2 hours
                            // away are marked near and highlighted but cannot be closest.
                            int closestDistance = 1800001;
                            int upcomingFound = 0;
                            // Mark items within two hours of now and pick the one to focus.
                            for (final RitualItem item : timed) {
                                AppDateTime.create();
                                final int itemMillis = AppDateTime.toAdjustedMillisOfDay(item.startTime);
                                final int abs = Math.abs(itemMillis - nowMillis);
                                if (abs < 7200000) {
                                    item.nearNow = true;
                                    item.highlighted = true;
                                    if (abs < closestDistance) {
                                        closest = item;
                                        closestDistance = abs;
                                    }
                                    // The first upcoming near item found before any closest item
                                    // is focused provisionally. lastNearby follows the most recent
                                    // near item in either branch.
                                    if (nowMillis < itemMillis && upcomingFound == 0 && closest == null) {
                                        upcomingFound = 1;
                                        item.focused = true;
                                        lastNearby = item;
                                    }
                                    else {
                                        lastNearby = item;
                                    }
                                }
                            }
                            // A closest item is always focused, even when an earlier item was
                            // focused provisionally. Without a closest item, the last near item is
                            // focused only when no provisional focus was set. Example: now 10:00,
                            // items at 10:45 and 11:10. Both are near, neither is within 30
                            // minutes, 10:45 is focused provisionally, and 11:10 stays unfocused.
                            if (closest != null) {
                                closest.focused = true;
                            }
                            else if (upcomingFound == 0 && lastNearby != null) {
                                lastNearby.focused = true;
                            }
                        }
                    }
                    if (!upcomingItems.isEmpty() && sections.contains(Section.UPCOMING)) {
                        entries.add(new DividerItem(1));
                        Collections.sort(upcomingItems, builder.comparator);
                        entries.addAll(upcomingItems);
                    }
                    if (!someDayItems.isEmpty() && sections.contains(Section.SOME_DAY)) {
                        entries.add(new DividerItem(2));
                        Collections.sort(someDayItems, builder.comparator);
                        entries.addAll(someDayItems);
                    }
                    // Runs after the entries are assembled, on all three buckets whether their
                    // section was emitted or not.
                    ItemBuilder.resetFlags(todayItems);
                    ItemBuilder.resetFlags(upcomingItems);
                    ItemBuilder.resetFlags(someDayItems);
                }
                // The second list of the result is always empty in this branch.
                return new TodayItemsUseCase.ItemsResult(entries, Collections.<String>emptyList());
            }
        }
    }
}
