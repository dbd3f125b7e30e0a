/*
 * Bundles many unrelated jobs into one Callable, choosing the job by the integer type and casting
 * the two untyped fields to whatever that job needs. The jobs include enabling and scheduling a
 * reminder, persisting cards, notes and skills, checking whether all habits of a ritual were done
 * today, resolving onboarding step text, recomputing skipped and previous skill-level ids, loading
 * records by uid, posting callbacks to views, parsing Lottie JSON and writing a remote config
 * file. The caller must pair the type with matching first and second arguments; a mismatch throws
 * ClassCastException when call runs. Some jobs return data, some return NotificationEvent.INSTANCE
 * and others null.
 */
package app.ritual4;

import app.callback.CallbackDispatcher;
import checks.Checks;
import app.tortano.PledgeCardAction;
import app.datetime.DateTimes;
import app.discussion.model.PostModel;
import app.dispatch2.LorviTroPresenter;
import events.NotificationEvent;
import app.datetime.AppDateTime;
import app.habit.presenter.HabitPresenter;
import app.home.HomeCallbacks;
import app.home.TodayPresenter;
import app.home.CardViewCallback;
import app.onboarding.challenge.DataInitializer;
import app.page.presenter.PagePresenter;
import app.post.PostLoadTask;
import app.presenter.ContentPresenter;
import app.presenter.feature.PresenterData;
import app.presenter.feature.SkillLevelController;
import app.presenter.feature.SkillLevelGoalPresenter;
import app.presenter.feature.SkillLevelPresenterBase;
import app.presenter.feature.SkillLevelPresenterData;
import app.presenter.feature.SkillLevelPresenterImpl;
import app.presenter.feature.SkillLevelRepositoryPresenter;
import app.presenter.feature.TagSet;
import app.repository.RepositoryProvider;
import app.repository.ScheduleRepository;
import app.ritual5.DrariDorPresenter;
import app.config4.RemoteConfigStore;
import text.StringUtils;
import app.tabs.navigation.TabsPresenter;
import tasks.Task;
import tasks.Continuation;
import app.today5.PropertyExtractor;
import app.today5.RitualBubbleDependencies;
import app.transport.TransportConnector;
import content2.NotificationContentManager;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingProfileDispatch;
import home.items.HomeItem;
import home.items.ReminderItem;
import home.items.RitualSummary;
import home.items.CurrentRitualItem;

import co.sylavik.app.deeplink.TaggedCallback;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.ChallengeRitualConfig;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Note;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepVideo;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.mvp.lorvitro.domain.model.LorviTroState;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.namespaces.DefaultNamespaceImpl;
import co.sylavik.shared.util.RuntimeAssert;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import org.joda.time.DateTime;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

/**
 * Instances are immutable: type, first and second are fixed at construction and read only by call,
 * so the same instance always runs the same job.
 */
public final class RitualCallTask implements Callable {

    public final int type;

    /**
     * The object a job acts on, usually a presenter or helper; for type 25 it is the JSON string.
     */
    public final Object first;

    /**
     * The job's argument, such as a model, an id or a string depending on type; for type 25 it is
     * the second string passed to the Lottie factory.
     */
    public final Object second;

    public RitualCallTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Only the default branch can throw IOException; other branches can throw unchecked exceptions
     * such as NoSuchElementException, IllegalArgumentException or ClassCastException.
     */
    @Override
    public final Object call() throws IOException {
        int type = this.type;
        // Set true only when scheduling the reminder fails in type 0.
        boolean z = false;
        switch (type) {
            case 0:
                HabitsInteractor habitsInteractor = (HabitsInteractor) this.first;
                Reminder reminder = (Reminder) this.second;
                // The reminder is enabled before scheduling and set back to false below if
                // scheduling fails.
                reminder.setEnabled(true);
                // The boolean schedule result becomes -1 on failure or the reminder id on success,
                // and only the -1 test below reads it. The start time is resolved from the pending
                // ritual and the current time.
                long scheduleReminder = !habitsInteractor.reminderStore.scheduleReminder(reminder,
                        habitsInteractor.reminderStore.resolveStartTime(habitsInteractor.pendingItem, DateTimes.now()))
                        ? -1L
                        : reminder.getId();
                if (scheduleReminder == -1) {
                    z = true;
                }
                if (z) {
                    reminder.setEnabled(false);
                } else {
                    // On success the reminder joins the cache, then every disabled cached reminder
                    // is enabled and rescheduled, so adding one reminder turns all of the ritual's
                    // reminders on. The new reminder is already enabled and is skipped by the
                    // loop.
                    habitsInteractor.cachedEntries.add(reminder);
                    Iterator<Reminder> it = habitsInteractor.cachedEntries.iterator();
                    while (it.hasNext()) {
                        Reminder next = it.next();
                        if (!next.getEnabled()) {
                            next.setEnabled(true);
                            habitsInteractor.reminderStore.rescheduleReminder(next, habitsInteractor.pendingItem);
                        }
                    }
                    // With every reminder now on, the owner's flag is set, the rules store is
                    // notified and a content-view event is tracked for the pending ritual.
                    habitsInteractor.loaded = true;
                    habitsInteractor.rulesStore.onRitualUpdated(habitsInteractor.pendingItem);
                    Ritual ritual = habitsInteractor.pendingItem;
                    String screenName = habitsInteractor.getScreenName();
                    habitsInteractor.tracker.trackContentViewed(ritual, "Reminder Create", screenName);
                }
                return null;
            case 1:
                TodayPresenter todayPresenter = (TodayPresenter) this.first;
                // Held as a HomeItem to read skillLevel, but the cast still requires a
                // ReminderItem argument.
                HomeItem homeItem = (ReminderItem) this.second;
                SkillLevel skillLevel = homeItem.skillLevel;
                // The tracker cancel happens before the skill is saved through the store.
                todayPresenter.eventTracker.cancelSkillLevel(skillLevel);
                todayPresenter.dravoVioStore.saveSkill(skillLevel);
                return null;
            case 2:
                TodayPresenter postPresenter = (TodayPresenter) this.first;
                // Starts a post load whose successful result is transformed by a PledgeCardAction
                // for the given post and then handed to HomeCallbacks mode 5. The load is not
                // awaited: this branch returns at once.
                Task task = Task.call(new PostLoadTask(postPresenter.notificationRepository.source, 0)).onSuccess((Continuation) completed -> new PledgeCardAction((PostModel) this.second).transform(completed.getResult()));
                task.doOnSuccess(new HomeCallbacks(postPresenter, 5));
                return NotificationEvent.INSTANCE;
            case 3:
                TodayPresenter cardPresenter = (TodayPresenter) this.first;
                Card card = (Card) this.second;
                // Persists only when the card is non-null and at least one of the two flags is
                // false; a null card, or one with both flags already true, is left alone. Example:
                // open true and dismiss false sets both true and saves the card.
                if (!(card == null || (card.get(Card.isOpenColumn).booleanValue() && card.get(Card.canDismissColumn).booleanValue()))) {
                    card.set(Card.isOpenColumn, Boolean.TRUE);
                    card.set(Card.canDismissColumn, Boolean.TRUE);
                    cardPresenter.dataManager.getCourseRepository().database.persist(card);
                }
                return null;
            case 4:
                TodayPresenter summaryPresenter = (TodayPresenter) this.first;
                RitualSummary ritualSummary = (RitualSummary) this.second;
                // The summary is cast to CurrentRitualItem, so any other RitualSummary subtype
                // fails here.
                summaryPresenter.runOnView(new CardViewCallback((CurrentRitualItem) ritualSummary, 1));
                return NotificationEvent.INSTANCE;
            case 5:
                RitualBubbleDependencies ritualBubbleDependencies = (RitualBubbleDependencies) this.first;
                LordeRen lordeRen = (LordeRen) this.second;
                // Expected count: one entry per habit id in the ritual.
                int size = lordeRen.getHabitIds().size();
                // Loads the stats for the ritual's uid and maps each through PropertyExtractor 0;
                // the results are compared below as DateTimes.
                List rituals = (List) ritualBubbleDependencies.ritualStore.loadStats(lordeRen.getUid()).stream().map(new PropertyExtractor(0)).collect(Collectors.toList());
                // A count mismatch returns false before any date is compared. Example: 3 habit ids
                // but 2 stats gives false.
                if (rituals.size() != size) {
                    return Boolean.FALSE;
                }
                DateTime now = ritualBubbleDependencies.clock.now();
                // True only if every value falls on the same shifted day as now. allMatch on an
                // empty stream is true, so a ritual with no habit ids and no stats counts as done.
                return (Boolean) rituals.stream().allMatch(lastDone -> AppDateTime.isSameShiftedDay((DateTime) lastDone, now));
            case 6:
                HabitPresenter habitPresenter = (HabitPresenter) this.first;
                // A name with no matching note throws NoSuchElementException instead of returning
                // false, so the miss surfaces as an exception rather than a value.
                if (habitPresenter.noteStore.searchByName((String) this.second).isEmpty()) {
                    throw new NoSuchElementException();
                }
                return Boolean.TRUE;
            case 7:
                ((HabitPresenter) this.first).habitRepository.database.persist((Note) this.second);
                return null;
            case 8:
                OnboardingPresenter2 videoPresenter = (OnboardingPresenter2) this.first;
                OnboardingStepVideo onboardingStepVideo = (OnboardingStepVideo) this.second;
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                // Each of the four text fields is replaced by its value from the presenter's
                // rituals resolver, and the same step object is returned, changed in place.
                onboardingStepVideo.setTitle(videoPresenter.rituals.resolve(onboardingStepVideo.getTitle()));
                onboardingStepVideo.setSubtitle(videoPresenter.rituals.resolve(onboardingStepVideo.getSubtitle()));
                onboardingStepVideo.setCtaText(videoPresenter.rituals.resolve(onboardingStepVideo.getCtaText()));
                onboardingStepVideo.setNegativeButtonText(videoPresenter.rituals.resolve(onboardingStepVideo.getNegativeButtonText()));
                return onboardingStepVideo;
            case 9:
                OnboardingPresenter2 webViewPresenter = (OnboardingPresenter2) this.first;
                OnboardingStepWebView onboardingStepWebView = (OnboardingStepWebView) this.second;
                ImmutableList webViewSkippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                // Posts ActionDispatcher code 8 with the web-view step to the view; nothing is
                // returned.
                webViewPresenter.runOnView(new ActionDispatcher(8, webViewPresenter, onboardingStepWebView));
                return null;
            case 10:
                OnboardingPresenter2 profilePresenter = (OnboardingPresenter2) this.first;
                OnboardingStep onboardingStep = (OnboardingStep) this.second;
                ImmutableList profileSkippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                // Shows the profile step on the view first, then tracks the step id under a fixed
                // event name.
                profilePresenter.runOnView(new OnboardingProfileDispatch(onboardingStep, 0));
                profilePresenter.trackIdEvent("Showed Create Profile Onboarding", onboardingStep.getStepId());
                return null;
            case 11:
                DataInitializer dataInitializer = (DataInitializer) this.first;
                String journeyId = (String) this.second;
                RepositoryProvider repositoryProvider = dataInitializer.database;
                // Looks up the skill at position 1 for the journey id. A null skill is reported
                // through RuntimeAssert with that id before getUid is called, and the goal for the
                // skill's uid is returned.
                Skill skill = repositoryProvider.getLogger().findByPositionAndUid(1, journeyId);
                RuntimeAssert.assertNonNull(skill, "Missing skill for journey: " + journeyId);
                return repositoryProvider.getReviewRepository().findGoal(skill.getUid());
            case 12:
                LorviTroPresenter lorviTroPresenter = (LorviTroPresenter) this.first;
                // Forwards the state to the view with CallbackDispatcher mode 2.
                lorviTroPresenter.runOnView(new CallbackDispatcher((LorviTroState) this.second, 2));
                return null;
            case 13:
                DrariDorPresenter drariDorPresenter = (DrariDorPresenter) this.first;
                String habitName = (String) this.second;
                // The ritual's tag is checked before the habit name; either one being empty throws
                // IllegalArgumentException and nothing is created.
                String ritualTag = (String) drariDorPresenter.ritual.get(Ritual.tagProperty);
                if (StringUtils.isEmpty(ritualTag)) {
                    throw new IllegalArgumentException("Ritual tag is null or empty");
                } else if (!StringUtils.isEmpty(habitName)) {
                    // Creates the user habit from the number 1800, the tag and the name, then
                    // tracks the added habit under the presenter's screen name.
                    UserHabit quoteBuilder = drariDorPresenter.ritualShare.createRitual(1800, ritualTag, habitName);
                    String screenName = drariDorPresenter.getScreenName();
                    Habit habit = quoteBuilder.getHabit();
                    drariDorPresenter.analytics.trackUserHabitAdded(habit, screenName);
                    return NotificationEvent.INSTANCE;
                } else {
                    throw new IllegalArgumentException("Habit name is null or empty");
                }
            case 14:
                SkillLevelPresenterBase skillLevelPresenterBase = (SkillLevelPresenterBase) this.first;
                TagSet tagSet = (TagSet) this.second;
                PresenterData presenterData = skillLevelPresenterBase.data();
                // A target ritual skips recreation. The TagSet argument is returned unchanged
                // either way.
                if (!presenterData.hasTargetRitual()) {
                    SkillLevelPresenterData skillLevelPresenterData = (SkillLevelPresenterData) presenterData;
                    // The check requires the level's ritual type to be CUSTOM before any
                    // recreation is attempted.
                    Checks.require(skillLevelPresenterData.skillLevel.getLordeRen().getRitualType() == RitualType.CUSTOM, "Recreating the ritual is only available for Challenge SkillTracks.");
                    // Without a last challenge config no ritual is recreated, which leads to the
                    // empty Optional below.
                    ChallengeRitualConfig config = skillLevelPresenterBase.skillLevelTracker.getLastChallengeRitual();
                    Ritual recreatedRitual = config == null ? null : skillLevelPresenterBase.alarmScheduler.createRitualFromConfig(config);
                    SkillLevel currentSkillLevel = skillLevelPresenterData.skillLevel;
                    // A null ritual gives an empty Optional and the flag is false. Otherwise only
                    // the active-alarm check decides the flag.
                    Optional optional = Optional.ofNullable(recreatedRitual);
                    ScheduleRepository scheduleRepository = skillLevelPresenterBase.ritualRepository;
                    // The presenter's data is replaced with a new object holding the same skill
                    // level, the optional ritual and the active-alarm flag.
                    skillLevelPresenterBase.data = new SkillLevelPresenterData(currentSkillLevel, optional, optional.isPresent() && scheduleRepository.hasActiveAlarm((Ritual) optional.get()));
                }
                return tagSet;
            case 15:
                SkillLevelGoalPresenter skillLevelGoalPresenter = (SkillLevelGoalPresenter) this.first;
                tasks.ValueHolder habitsStep = (tasks.ValueHolder) this.second;
                // The presenter data is assumed to be SkillLevelPresenterData; its level is
                // reloaded by uid so the state check uses stored data.
                String uid = ((SkillLevelPresenterData) skillLevelGoalPresenter.data()).skillLevel.getUid();
                SkillLevel goalSkillLevel = skillLevelGoalPresenter.contentRepository.findByUid(uid);
                // The step's holder gets the habits only for an in-progress level whose habit
                // ids resolve to a non-empty list. Otherwise this case leaves it unset.
                if (goalSkillLevel != null && goalSkillLevel.getState() == LockState.IN_PROGRESS) {
                    List<String> habitIds = goalSkillLevel.getLordeRen().getHabitIds();
                    if (habitIds != null) {
                        ArrayList habits = skillLevelGoalPresenter.skillRepository.findByUids(habitIds);
                        if (!habits.isEmpty()) {
                            habitsStep.set(habits);
                        }
                    }
                }
                return NotificationEvent.INSTANCE;
            case 16:
                SkillLevelRepositoryPresenter skillLevelRepositoryPresenter = (SkillLevelRepositoryPresenter) this.first;
                String skillLevelId = (String) this.second;
                // The level is reloaded by uid and stored on the presenter before the checks below
                // read it.
                skillLevelRepositoryPresenter.currentSkillLevel = skillLevelRepositoryPresenter.profile.findByUid(skillLevelId);
                ArrayList skippedIds = new ArrayList();
                ArrayList previousIds = new ArrayList();
                // An unread level is skipped in the repository and its uid goes into the skipped
                // list; a read level leaves that list empty.
                if (!skillLevelRepositoryPresenter.currentSkillLevel.isRead()) {
                    skillLevelRepositoryPresenter.skillLevelRepository.skipSkill(skillLevelRepositoryPresenter.currentSkillLevel);
                    skippedIds.add(skillLevelRepositoryPresenter.currentSkillLevel.getUid());
                }
                // The previous skill is listed only when it exists and has a uid different from
                // the current one. Example: a previous level with the same uid leaves the list
                // empty.
                SkillLevel previousSkill = skillLevelRepositoryPresenter.skillLevelRepository.getPreviousSkill(skillLevelRepositoryPresenter.currentSkillLevel);
                if (!(previousSkill == null || previousSkill.getUid().equals(skillLevelRepositoryPresenter.currentSkillLevel.getUid()))) {
                    previousIds.add(previousSkill.getUid());
                }
                // The third list is always empty in this branch.
                return new TagSet((ArrayList<String>) skippedIds, (ArrayList<String>) previousIds, new ArrayList<>());
            case 17:
                SkillLevelPresenterImpl skillLevelPresenterImpl = (SkillLevelPresenterImpl) this.first;
                return skillLevelPresenterImpl.profileRepository.getReviewRepository().findByUid((String) this.second);
            case 18:
                SkillLevelController skillLevelController = (SkillLevelController) this.first;
                String controllerSkillLevelId = (String) this.second;
                // Same flow as type 16, but it also loads the level's notification alarm into
                // skillLevelProgress and uses skillManager for skipping and for the previous
                // lookup.
                skillLevelController.skillLevel = skillLevelController.goalRepository.findByUid(controllerSkillLevelId);
                skillLevelController.skillLevelProgress = skillLevelController.scheduleRepository.findNotificationAlarm(skillLevelController.skillLevel);
                ArrayList controllerSkippedIds = new ArrayList();
                ArrayList controllerPreviousIds = new ArrayList();
                if (!skillLevelController.skillLevel.isRead()) {
                    skillLevelController.skillManager.skipSkill(skillLevelController.skillLevel);
                    controllerSkippedIds.add(skillLevelController.skillLevel.getUid());
                }
                SkillLevel controllerPreviousSkill = skillLevelController.skillManager.getPreviousSkill(skillLevelController.skillLevel);
                if (!(controllerPreviousSkill == null || controllerPreviousSkill.getUid().equals(skillLevelController.skillLevel.getUid()))) {
                    controllerPreviousIds.add(controllerPreviousSkill.getUid());
                }
                return new TagSet((ArrayList<String>) controllerSkippedIds, (ArrayList<String>) controllerPreviousIds, new ArrayList<>());
            case 19:
                PagePresenter pagePresenter = (PagePresenter) this.first;
                return pagePresenter.repository.findByUid((String) this.second);
            case 20:
                ContentPresenter contentPresenter = (ContentPresenter) this.first;
                return contentPresenter.store.findByUid((String) this.second);
            case 21:
                TabsPresenter tabsPresenter = (TabsPresenter) this.first;
                Tab tab = (Tab) this.second;
                // Posts the tab to the view with TaggedCallback code 15.
                tabsPresenter.runOnView(new TaggedCallback(tab, 15));
                return null;
            case 22:
                // Returns the config value that the manager reads for the script name.
                return ((NotificationContentManager) this.first).readConfigValue((RemoteConfigStore.ScriptName) this.second);
            case 23:
                ((DefaultNamespaceImpl) this.first).launchDeeplink((String) this.second);
                return null;
            case 24:
                TransportConnector transportConnector = (TransportConnector) this.first;
                // Returns the backend's result for the string as is.
                return transportConnector.backend.isValid((String) this.second);
            case 25:
                String json = (String) this.first;
                String query = (String) this.second;
                // The Lottie composition parsed from the JSON, cached under the key.
                return LottieCompositionFactory.fromJsonStringSync(json, query);
            default:
                ConfigStorageClient localFile = (ConfigStorageClient) this.first;
                ConfigContainer fileContent = (ConfigContainer) this.second;
                // Writes are serialized per config file (storage client). Mode 0 replaces the file
                // content instead of appending. The content is written as UTF-8, and the stream is
                // closed even if the write throws.
                synchronized (localFile) {
                    // Opening happens inside the lock, so a second writer on the same client waits
                    // until this stream is closed.
                    FileOutputStream openFileOutput = localFile.context.openFileOutput(localFile.fileName, 0);
                    try {
                        openFileOutput.write(fileContent.toString().getBytes("UTF-8"));
                    } finally {
                        openFileOutput.close();
                    }
                }
                return null;
        }
    }
}
