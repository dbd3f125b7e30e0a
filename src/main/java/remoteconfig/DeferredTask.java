/*
 * Packs four captured objects and a case index into one callback that can act as a campaign task,
 * a presenter view action or a result continuation. apply, run and then each switch on caseIndex
 * and cast the four fields, plus the view or incoming result, to the types that case needs.
 * Whoever creates the task must pair the index with the method that will be called, or the casts
 * fail with ClassCastException. apply runs a config transform script (0) or evaluates a rule for
 * an onboarding step. run updates a GarviDexView (1), a JourneyProgressView (4) or a
 * RitualStatsView. then fills journal day content (2) or loads habits.
 */
package remoteconfig;

import app.coaching4.GarviDexPresenterImpl;
import app.coaching4.GarviDexView;
import app.coaching5.TaskCallable;
import app.dashboard.JournalDependencies;
import app.dashboard.SolneZoRepo;
import app.deeplink2.DispatchFunction;
import app.loader.Dispatcher;
import app.random.JsonParams;
import app.schedule3.DailyChallengeStatus;
import app.support3.DispatchingCallback;
import app.sync.remote.RemoteContentApi;

import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.OnboardingContent;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.source.remote.RemoteCallHelper;
import co.sylavik.shared.ruleengine.RuleContext;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList;

import cancellation.CancellationToken;

import habits.HabitLoader;

import habitsource.RemoteHabitSource;

import journal.model.JournalDayContentBase;
import journal.model.JournalDayContentImpl;

import journey.progress.JourneyProgressView;

import app.dravovio.DravoVioProgress;

import onboarding4.ChallengeIntroPresenterImpl;

import ritual.RitualStatsView;

import trackitems.SkillTrackData;

import text.StringUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;

/**
 * Deferred callback whose behaviour is selected by {@code caseIndex}; the four captured
 * objects are interpreted differently for each case.
 */
public final class DeferredTask implements campaign.CampaignTask, mvp.BasePresenter.ViewAction, callbacks.ResultListener {
    /**
     * Selects the branch in apply, run and then; an index with no explicit case falls into that
     * method's default branch.
     */
    public final int caseIndex;
    public final Object context;
    public final Object extra;
    public final Object key;
    public final Object values;

    /**
     * General form: the fields are filled in argument order as context, key, values and extra.
     */
    public DeferredTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.caseIndex = i;
        this.context = obj;
        this.key = obj2;
        this.values = obj3;
        this.extra = obj4;
    }

    /**
     * Habit-loading form with index 3, which reaches then's default branch, the one that reads
     * these four types; the list goes to values and the string to key, not in argument order.
     */
    public DeferredTask(HabitLoader habitLoader, List list, String str, CancellationToken cancellationToken) {
        this.caseIndex = 3;
        this.context = habitLoader;
        this.values = list;
        this.key = str;
        this.extra = cancellationToken;
    }

    @Override // campaign.CampaignTask
    public final Object apply() {
        switch (this.caseIndex) {
            case 0:
                // Index 0: runs the script text in key against the JsonParams bindings and
                // RuleContext through the dependencies' rule engine, and returns whatever the
                // script yields.
                TransformScriptDependencies transformScriptDependencies = (TransformScriptDependencies) this.context;
                String str = (String) this.key;
                JsonParams jsonParams = (JsonParams) this.values;
                RuleContext ruleContext = (RuleContext) this.extra;
                return transformScriptDependencies.ruleEngine.executeScript(str, jsonParams, ruleContext);
            default:
                ChallengeIntroPresenterImpl stepBasedFlowRuleEngineWrapper = (ChallengeIntroPresenterImpl) this.context;
                String str2 = (String) this.key;
                OnboardingContent onboardingContent = (OnboardingContent) this.values;
                OnboardingStep onboardingStep = (OnboardingStep) this.extra;
                stepBasedFlowRuleEngineWrapper.getClass();
                // An empty rule string returns TRUE without touching the rule engine.
                if (StringUtils.isEmpty(str2)) {
                    return Boolean.TRUE;
                }
                // Otherwise the rule is evaluated against a context built from the onboarding
                // content and step.
                return stepBasedFlowRuleEngineWrapper.ruleEngine.evaluate(str2, stepBasedFlowRuleEngineWrapper.createContext(onboardingContent, onboardingStep));
        }
    }

    @Override // mvp.BasePresenter.ViewAction
    public final void run(mvp.View2 view2) {
        switch (this.caseIndex) {
            case 1:
                // Index 1: key holds the loaded entry and values a Boolean that selects
                // showContentLoaded; extra is the entry passed to showEntryDownloading.
                GarviDexPresenterImpl garviDexPresenter2 = (GarviDexPresenterImpl) this.context;
                ValueHolder taskCompletionSource2 = (ValueHolder) this.key;
                ValueHolder taskCompletionSource22 = (ValueHolder) this.values;
                app.coaching.series.GarviDexEntry garviDexInfo = (app.coaching.series.GarviDexEntry) this.extra;
                GarviDexView garviDexView = (GarviDexView) view2;
                garviDexPresenter2.getClass();
                GarviDexEntry garviDexEntry = (GarviDexEntry) taskCompletionSource2.get();
                boolean booleanValue = ((Boolean) taskCompletionSource22.get()).booleanValue();
                // Nothing is shown unless the entry's id matches the presenter's current
                // garviDexId.
                if (garviDexEntry.getGarviDexId().equals(garviDexPresenter2.garviDexId)) {
                    garviDexView.showRetry();
                    // An entry at position 1 also shows the delete confirmation.
                    if (garviDexEntry.get(GarviDexEntry.POSITION).intValue() == 1) {
                        garviDexView.showDeleteConfirmation();
                    }
                    // While not playing, the first matching load routes the item and clears
                    // initialLoad; an empty downloads collection sets the flag back to true, so
                    // the next call routes again.
                    if (!garviDexPresenter2.playing) {
                        if (garviDexPresenter2.initialLoad && garviDexEntry.getGarviDexId().equals(garviDexPresenter2.garviDexId)) {
                            garviDexPresenter2.routeItem(garviDexEntry, garviDexView);
                            garviDexPresenter2.initialLoad = false;
                        }
                        if (garviDexPresenter2.coachingRepository.downloads.isEmpty()) {
                            garviDexPresenter2.initialLoad = true;
                        }
                    }
                    garviDexView.showEntryDownloading(garviDexInfo);
                    garviDexView.showActions();
                    // True shows the loaded content; false shows the empty state only when no file
                    // exists for the id, and otherwise leaves the view as it is.
                    if (booleanValue) {
                        garviDexView.showContentLoaded();
                        return;
                    } else if (!garviDexPresenter2.coachingRepository.hasFile(garviDexPresenter2.garviDexId)) {
                        garviDexView.showEmptyState();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                // The default case needs a RitualStatsView, and each task result must cast to the
                // type read here or ClassCastException follows.
                // The stats presenter's golden triangle sources (SearchTask kind 2) are task
                // completion sources, completed before this runs.
                Task task2 = (Task) this.context;
                TaskCompletionSource taskCompletionSource23 = (TaskCompletionSource) this.key;
                TaskCompletionSource taskCompletionSource24 = (TaskCompletionSource) this.values;
                TaskCompletionSource taskCompletionSource25 = (TaskCompletionSource) this.extra;
                RitualStatsView ritualStatsView = (RitualStatsView) view2;
                DailyChallengeStatus dailyChallengeStatus = (DailyChallengeStatus) task2.getResult();
                int intValue = ((Integer) taskCompletionSource23.getTask().getResult()).intValue();
                int intValue2 = ((Integer) taskCompletionSource24.getTask().getResult()).intValue();
                String str = (String) taskCompletionSource25.getTask().getResult();
                ritualStatsView.showGoldenTriangle2();
                return;
            case 4:
                // Index 4: the holders contain the DravoVio, a list, a DravoVioProgress and
                // SkillTrackData; the first three are passed to showProgress in that order.
                ValueHolder taskCompletionSource26 = (ValueHolder) this.context;
                ValueHolder taskCompletionSource27 = (ValueHolder) this.key;
                ValueHolder taskCompletionSource28 = (ValueHolder) this.values;
                ValueHolder taskCompletionSource29 = (ValueHolder) this.extra;
                JourneyProgressView journeyProgressView = (JourneyProgressView) view2;
                DravoVio dravoVio = (DravoVio) taskCompletionSource26.get();
                List list = (List) taskCompletionSource27.get();
                DravoVioProgress dravoVioProgress = (DravoVioProgress) taskCompletionSource28.get();
                SkillTrackData dravoVioData = (SkillTrackData) taskCompletionSource29.get();
                journeyProgressView.showProgress(dravoVio, list, dravoVioProgress);
                return;
        }
    }

    @Override // callbacks.ResultListener
    public final Object then(Object obj) {
        switch (this.caseIndex) {
            case 2:
                // Index 2: obj is the entry list for the day, and key must be a
                // JournalDayContentImplBuilder, since it is cast to that subtype.
                JournalDependencies journalDependencies = (JournalDependencies) this.context;
                JournalDayContentBase.JournalDayContentBuilder journalDayContentBuilder = (JournalDayContentBase.JournalDayContentBuilder) this.key;
                ValueHolder taskCompletionSource2 = (ValueHolder) this.values;
                DateTime dateTime = (DateTime) this.extra;
                ImmutableList entries = (ImmutableList) obj;
                journalDependencies.getClass();
                JournalDayContentImpl.JournalDayContentImplBuilder contentBuilder = (JournalDayContentImpl.JournalDayContentImplBuilder) journalDayContentBuilder;
                // A null entry list throws before the builder is touched.
                if (entries == null) {
                    throw new NullPointerException("Null entries");
                }
                // The builder is changed in place and is not part of the returned task.
                contentBuilder.entries = entries;
                // An unfinished or missing flag result counts as false. Only a true flag loads the
                // live challenge for the date; otherwise the task completes immediately with
                // ImmutableList.of().
                if (((Boolean) java.util.Optional.ofNullable(taskCompletionSource2.get()).orElse(Boolean.FALSE)).booleanValue()) {
                    SolneZoRepo solneZoRepo = journalDependencies.feedRepo;
                    solneZoRepo.getClass();
                    // Runs the repository call for dateTime as a task, then maps its result
                    // through a Dispatcher over the same repository once that task succeeds.
                    return Task.call(new TaskCallable(12, solneZoRepo, dateTime)).onSuccess((tasks.Continuation) done -> new Dispatcher(solneZoRepo, 19).apply(done.getResult()));
                }
                return Task.forResult(ImmutableList.of());
            default:
                // Default branch: context is the HabitLoader, values a list, key a string and
                // extra a cancellation token; obj must be a Long.
                HabitLoader habitLoader = (HabitLoader) this.context;
                List list = (List) this.values;
                String str = (String) this.key;
                CancellationToken cancellationToken = (CancellationToken) this.extra;
                Long l = (Long) obj;
                habitLoader.getClass();
                boolean isEmpty = list.isEmpty();
                RemoteHabitSource remoteHabitSource = habitLoader.remoteSource;
                // A non-empty list starts one remote task per element, waits for all of them, and
                // wraps the combined task in the default error handling.
                if (!isEmpty) {
                    remoteHabitSource.getClass();
                    return RemoteCallHelper.withDefaultErrorHandling(Task.whenAllResult((List) list.stream().map(new DispatchFunction(2, remoteHabitSource, str)).collect(Collectors.toList())));
                } else if (l.longValue() != -1) {
                    // Both single-call forms continue on Task.UI_THREAD_EXECUTOR with a
                    // DispatchingCallback over the remote source and are given the cancellation
                    // token.
                    return remoteHabitSource.api.getHabits(str, l.longValue() + 1).continueWith(new DispatchingCallback(remoteHabitSource, 22), Task.UI_THREAD_EXECUTOR, cancellationToken);
                } else {
                    RemoteContentApi remoteContentApi = remoteHabitSource.api;
                    return remoteContentApi.getHabits(str).continueWith(new DispatchingCallback(remoteHabitSource, 22), Task.UI_THREAD_EXECUTOR, cancellationToken);
                }
        }
    }
}
