/*
 * Callable that carries out one of seventeen branches chosen by kind. Each branch casts target and
 * argument to the types that job needs, so a mismatched pair throws ClassCastException. The jobs
 * include view updates queued through a presenter's runOnView, repository lookups and writes, rule
 * checks, building a LorviTroSnapshot, in-place text resolution on an onboarding video step, and
 * reading a stream into a string. Results differ by branch: the shared NotificationEvent marker,
 * null, a Boolean, or the built or updated object.
 */
package app.home;

import app.callbacks3.DispatchCallback;
import app.dispatch2.GoalProgressValue;
import app.dispatch2.LorviTroPresenter;
import app.ordering.DefaultItemOrdering;
import app.lorvitro.LorviTroSnapshot;
import app.presenter.feature.SkillLevelPresenterBase;
import app.presenter.feature.SkillLevelPresenterData;
import app.presenter.feature.TagSet;
import app.presenter2.SwitchCallback;
import app.purchase.ValueMatcher;
import app.repository.LazyCallable;
import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.ritual6.AlneVel;
import app.syvalix.DravoVioPresenter;
import app.survey.SurveyPresenter;
import app.survey.VideoStepHandler;
import analytics.Analytics;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepVideo;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.ruleengine.namespaces.SurveyNamespace;
import events.NotificationEvent;
import home.items.CurrentRitualItem;
import message.PrimaryActionMessage;
import notify.NotifierRegistry;
import com.google.common.io.CharStreams;
import tasks.Task;
import tasks.Continuation;
import tasks.ValueHolder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Optional;
import java.util.concurrent.Callable;
import com.yahoo.squidb.data.AbstractModel;

public final class TaskDispatcher implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Several branches share these locals as defaults. ritualCompleted starts true and is
        // cleared for non-completion actions, result starts false, and i serves both as a counter
        // and as a lock flag.
        boolean ritualCompleted = true;
        boolean result = false;
        int i = 0;
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                TodayPresenter todayPresenter2 = (TodayPresenter) target;
                Screen screen = (Screen) argument;
                todayPresenter2.getClass();
                // Queues a DispatchCallback of kind 28 carrying the screen on the view, and
                // reports completion with the marker.
                todayPresenter2.runOnView(new DispatchCallback(28, todayPresenter2, screen));
                return NotificationEvent.INSTANCE;
            case 1:
                TodayPresenter todayPresenter3 = (TodayPresenter) target;
                CurrentRitualItem currentRitualItem = (CurrentRitualItem) argument;
                todayPresenter3.getClass();
                // An item with content is shown straight away, using the card view callback while
                // it is in progress and the switch callback otherwise. An item without content is
                // first loaded in the background by its ritual id.
                if (currentRitualItem.hasContent()) {
                    if (currentRitualItem.inProgress) {
                        todayPresenter3.runOnView(new CardViewCallback(currentRitualItem, 1));
                    } else {
                        todayPresenter3.runOnView(new SwitchCallback(currentRitualItem, 19));
                    }
                } else {
                    long ritualId = currentRitualItem.source.getId();
                    // The id is captured before the background call, so the continuation pairs the
                    // loaded result with the same ritual when it passes the result to
                    // TransportContextWriter.
                    Task.callInBackground(new LazyCallable(todayPresenter3, ritualId, 1)).onSuccess((Continuation) completed -> { new TransportContextWriter(todayPresenter3, ritualId).accept(completed.getResult()); return null; });
                }
                return NotificationEvent.INSTANCE;
            case 2:
                TodayPresenter todayPresenter4 = (TodayPresenter) target;
                PrimaryActionMessage primaryActionMessage = (PrimaryActionMessage) argument;
                todayPresenter4.getClass();
                todayPresenter4.runOnView(new SwitchCallback(primaryActionMessage, 20));
                return NotificationEvent.INSTANCE;
            case 3:
                TodayPresenter todayPresenter5 = (TodayPresenter) target;
                Ritual ritual = (Ritual) argument;
                todayPresenter5.getClass();
                todayPresenter5.runOnView(new SwitchCallback(ritual, 13));
                // Unlike kinds 0 and 2, this branch returns null rather than the marker.
                return null;
            case 4:
                NotifierRegistry notifierRegistry = (NotifierRegistry) target;
                String skillId = (String) argument;
                AbstractModel skillModel = notifierRegistry.skillLinkRepository.findByUid(skillId);
                String currentTrackId = notifierRegistry.skillManager.getCurrentDravoVioId();
                // True only when the skill exists, a current track is set and the skill's track
                // property equals it. For example, a skill whose track is "a" while the current
                // track is "b" gives false.
                if (!(skillModel == null || currentTrackId == null || !currentTrackId.equals(skillModel.get(Skill.dravoVioIdProperty)))) {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 5:
                AlneVel alneVel = (AlneVel) target;
                String cardId = (String) argument;
                RepositoryProvider dataManager = alneVel.dataManager;
                // Only the first pending card accepted by the ValueMatcher built from cardId is
                // enabled; when no card matches, nothing is written.
                Optional<Card> match = dataManager.getCourseRepository().getPendingSettings().stream().filter(new ValueMatcher(cardId, 8)).findFirst();
                if (match.isPresent()) {
                    dataManager.getCourseRepository().markEnabled((Card) match.get());
                }
                return null;
            case 6:
                LorviTroPresenter lorviTroPresenter = (LorviTroPresenter) target;
                ActionType actionType = (ActionType) argument;
                RepositoryProvider repositoryProvider = lorviTroPresenter.dataSource;
                ArrayList trainings = repositoryProvider.getTrainingMapper().getWeightedItems(lorviTroPresenter.user, lorviTroPresenter.lastShownTime);
                RitualRepository eventRepository = repositoryProvider.getEventRepository();
                ScheduleRepository preferences = repositoryProvider.getPreferences();
                Ritual ritual2 = lorviTroPresenter.user;
                eventRepository.getClass();
                // The streak is read before the builder is filled and ends up in elapsedSeconds.
                int streak = RitualRepository.getCurrentRitualStreak(preferences, ritual2);
                LorviTroSnapshot.Builder builder = new LorviTroSnapshot.Builder();
                builder.ritualId = ritual2.getName();
                builder.habitId = ritual2.getImage();
                // isActive stays true only for RITUAL_COMPLETE; any other action type, null
                // included, sets it false.
                if (actionType != ActionType.RITUAL_COMPLETE) {
                    ritualCompleted = false;
                }
                builder.isActive = ritualCompleted;
                builder.attemptCount = lorviTroPresenter.countCompletedHabits();
                HashMap<Long, ActionType> habitResults = lorviTroPresenter.habitResults;
                Iterator<Long> it = habitResults.keySet().iterator();
                // Two passes over the habit results count entries by type: HABIT_SKIP entries go
                // to maxAttempts and HABIT_SNOOZE entries go to completedCount. For results {1:
                // SKIP, 2: SNOOZE, 3: SKIP} this gives maxAttempts 2 and completedCount 1; entries
                // of other types are not counted.
                int skipCount = 0;
                while (it.hasNext()) {
                    if (habitResults.get(it.next()) == ActionType.HABIT_SKIP) {
                        skipCount++;
                    }
                }
                builder.maxAttempts = skipCount;
                // i is still 0 here because no other branch ran in this call.
                Iterator<Long> it2 = habitResults.keySet().iterator();
                while (it2.hasNext()) {
                    if (habitResults.get(it2.next()) == ActionType.HABIT_SNOOZE) {
                        i++;
                    }
                }
                builder.completedCount = i;
                builder.totalCount = lorviTroPresenter.completedCount;
                builder.elapsedSeconds = streak;
                builder.weightedItems = trainings;
                builder.startTime = lorviTroPresenter.lastShownTime;
                // The last three fields come from the presenter's goal progress value: its name,
                // its active state and its enabled state.
                LorviTroPresenter.GoalProgress goalProgressValue = lorviTroPresenter.goalProgress;
                builder.backgroundVideoUrl = goalProgressValue.getName();
                builder.isStreakVisible = goalProgressValue.isActive();
                builder.isSkippable = goalProgressValue.isEnabled();
                return new LorviTroSnapshot(builder);
            case 7:
                DefaultItemOrdering defaultItemOrdering = (DefaultItemOrdering) target;
                UserHabit userHabit = (UserHabit) argument;
                // Removes the habit from the current group and saves the renumbered order of the
                // remaining items.
                defaultItemOrdering.ritualCreator.removeRitualHabit(defaultItemOrdering.currentGroup, defaultItemOrdering.items, userHabit);
                return null;
            case 8:
                DefaultItemOrdering defaultItemOrdering2 = (DefaultItemOrdering) target;
                Ritual ritual3 = (Ritual) argument;
                // The ritual is saved before it becomes the current group, and the same object is
                // returned for the next step.
                defaultItemOrdering2.repositoryProvider.getEventRepository().save(ritual3);
                defaultItemOrdering2.currentGroup = ritual3;
                return ritual3;
            case 9:
                SkillLevelPresenterBase skillLevelPresenterBase = (SkillLevelPresenterBase) target;
                TagSet tagSet = (TagSet) argument;
                skillLevelPresenterBase.checkTargetRitual();
                SkillLevel skillLevel = ((SkillLevelPresenterData) skillLevelPresenterBase.data()).skillLevel;
                Ritual targetRitual = (Ritual) ((SkillLevelPresenterData) skillLevelPresenterBase.data()).targetRitual.get();
                // Both updates run; the ritual is tagged if either changed something.
                if (skillLevelPresenterBase.alarmScheduler.addLordeRenHabits(skillLevel.getLordeRen(), Optional.of(targetRitual)) | skillLevelPresenterBase.alarmScheduler.removePreviousSkillGoals(skillLevel, Optional.of(targetRitual))) {
                    // The ritual id goes into the tag set that was passed in, and the set is
                    // returned either way, so an unchanged ritual leaves the set as it was.
                    tagSet.ids.add(Long.valueOf(targetRitual.getId()));
                }
                return tagSet;
            case 10:
                DravoVioPresenter dravoVioPresenter = (DravoVioPresenter) target;
                String dravoVioId = (String) argument;
                DravoVio dravoVio = dravoVioPresenter.skillRepository.findByUid(dravoVioId);
                boolean booleanValue = dravoVioPresenter.dravoVioRepository.isLockEnabled().booleanValue();
                // The per-user lock check runs only when locking is enabled; when locking is
                // disabled, i stays 0 and the state is unlocked.
                if (!booleanValue ? false : dravoVioPresenter.isLockedForUser(dravoVio)) {
                    i = 1;
                }
                Analytics.EventProperties eventProperties = new Analytics.EventProperties("Id", dravoVioId);
                // The display event is recorded on every call, locked or not, with the requested
                // id as its Id property.
                dravoVioPresenter.analytics.trackEvent("Journey Intro Displayed", eventProperties);
                return new DravoVioPresenter.SkillState(dravoVio, i != 0);
            case 11:
                DravoVioPresenter dravoVioPresenter2 = (DravoVioPresenter) target;
                ValueHolder dravoVioResult = (ValueHolder) argument;
                String currentDravoVioId = dravoVioPresenter2.userManager.getCurrentDravoVioId();
                // The current track, or whatever the lookup returns when none is found, goes back
                // through the holder rather than the return value.
                dravoVioResult.set(dravoVioPresenter2.skillRepository.findByUid(currentDravoVioId));
                return NotificationEvent.INSTANCE;
            case 12:
                SurveyPresenter surveyPresenter = (SurveyPresenter) target;
                OnboardingStepVideo onboardingStepVideo = (OnboardingStepVideo) argument;
                surveyPresenter.getClass();
                // The four text fields are resolved and written back onto the same step object,
                // which is then returned.
                onboardingStepVideo.setTitle(surveyPresenter.keywordResolver.resolve(onboardingStepVideo.getTitle()));
                onboardingStepVideo.setSubtitle(surveyPresenter.keywordResolver.resolve(onboardingStepVideo.getSubtitle()));
                onboardingStepVideo.setCtaText(surveyPresenter.keywordResolver.resolve(onboardingStepVideo.getCtaText()));
                onboardingStepVideo.setNegativeButtonText(surveyPresenter.keywordResolver.resolve(onboardingStepVideo.getNegativeButtonText()));
                return onboardingStepVideo;
            case 13:
                SurveyPresenter surveyPresenter2 = (SurveyPresenter) target;
                OnboardingStep onboardingStep = (OnboardingStep) argument;
                surveyPresenter2.getClass();
                surveyPresenter2.runOnView(new VideoStepHandler(surveyPresenter2, onboardingStep));
                return null;
            case 14:
                SurveyPresenter surveyPresenter3 = (SurveyPresenter) target;
                String key = (String) argument;
                // True only when the key is neither valid for the transport backend nor present in
                // the file store; the file check runs only when the backend rejects the key.
                if (!surveyPresenter3.transportBackend.isValid(key) && !surveyPresenter3.fileStore.exists2(key)) {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 15:
                // The rule engine's show-survey call does the work, and its result is returned
                // unchanged.
                return SurveyNamespace.runShowSurvey((SurveyNamespace) target, (String) argument);
            default:
                // Reads the whole stream into one string using the charset named by argument; an
                // unknown charset name makes the reader constructor throw
                // UnsupportedEncodingException.
                return CharStreams.toString(new InputStreamReader((InputStream) target, (String) argument));
        }
    }
}
