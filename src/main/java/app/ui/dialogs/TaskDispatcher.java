/*
 * Continuation that handles a finished Task in one of 29 numbered branches plus a default, chosen
 * by taskId. Each branch casts target to the type it expects, so a mismatched target fails with
 * ClassCastException when then runs. The value then returns becomes the continuation's result.
 * Some branches act on UI or storage and return null or a marker object. Others return a
 * transformed payload, such as a sorted list, a pair or filtered sections, or a further Task to
 * chain on. Both fields are fixed at construction, so one instance always takes the same branch.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.content.Intent;

import auth.AuthDependencies;
import app.support3.DispatchingCallback;
import app.tortano.AggregatedFeedPresenter;
import app.tortano.TortaNoPresenter;
import app.circles2.JoinCircleUseCase;
import circle.CircleConfig;
import onboarding.circle.CircleOnboardingPresenter;
import app.circles.data.CircleRepository;
import co.thefab.mind.R;
import co.sylavik.app.ui.dialogs.GoalCompletedDialog;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.addhabit.AddHabitActivity;
import co.sylavik.app.ui.screen.congrat.ScreenFromScriptActivity;
import co.sylavik.app.ui.screen.createhabit.CreateMedActivity;
import co.sylavik.app.ui.screen.journaleditor.JournalEditorActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.source.remote.RemoteServices;
import co.sylavik.shared.data.source.remote.model.functionapi.Geolocation;
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.RemoteManualSolneZoConfigJson;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.ruleengine.data.congrat.ShareQuoteScene;
import co.sylavik.shared.util.ImmutablePair;
import app.shake.CommonUtils;
import app.sync7.SyncAllContentUseCase;
import app.content2.ContentFragment;
import app.capture.ConverterUtils;
import app.settings2.DebugSettingsFragment;
import app.circles4.DiscoverSection;
import app.circles4.DiscoverSectionModel;
import app.tasks2.DispatchCallback;
import onboarding3.EnergyOnboardingManager;
import events.NotificationEvent;
import challenge.Challenge;
import profile2.ShowFeedbackQuestionnaire;
import app.ritual4.HabitsInteractor;
import app.ritual4.ScreenActionRunner;
import app.repository.RepositoryProvider;
import app.repository.SortComparator;
import kotlin.Unit;
import app.deeplink2.SolneZoRepository;
import app.post.PostDetailsPresenterImpl;
import app.agenda.MultiActionHandler;
import mvi.MviBase;
import mvi.MviContainer;
import app.habit.create.ReminderPresenter;
import app.habit.create.TaskResultAction;
import app.loader.RemoteConfigSource;
import backup.restore.RestoreController;
import backup.restore.SyncStep;
import ritual.RitualStats;
import ritual2.AlneVelImpl;
import app.presenter.feature.SkillLevelPresenterBase;
import app.ui.util.SnackbarUtils;
import sorting.PositionComparator;
import sync.SyncMode;
import sync.SyncUseCase;
import tasks.Continuation;
import tasks.Task;
import app.galdalia.GaldaLiaStrategy;
import app.storage2.UserStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Task continuation whose behaviour is selected by {@code taskId}.
 */
public final class TaskDispatcher implements Continuation {
    public final int taskId;
    public final Object target;

    /**
     * Arguments come as target first and taskId second, the reverse of the field order.
     */
    public TaskDispatcher(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final Object then(Task task) throws Exception {
        Object result;
        switch (taskId) {
            case 0:
                // Dismisses and clears the progress dialog before the dialog itself, so a later
                // run skips it. It then reports success exactly when the task finished without an
                // error.
                GoalCompletedDialog self3 = ((GoalCompletedDialog) target);
                if (self3.progressDialog != null) {
                    self3.progressDialog.dismiss();
                    self3.progressDialog = null;
                }
                self3.dismiss();
                self3.downloadHandler.onDownloadResult(self3, task.getError() == null);
                result = null;
                break;
            case 1:
                EnergyOnboardingManager self = ((EnergyOnboardingManager) target);
                RepositoryProvider journeyRepository = self.journeyRepository;
                // Resolves the entry for journeyId, then returns the logger item at position 1 for
                // that entry's uid; findByUid has to find an entry or getUid throws.
                DravoVio dravoVio =
                    journeyRepository.getBookmarkRepository().findByUid(self.journeyId);
                result = journeyRepository.getLogger().findByPositionAndUid(1, dravoVio.getUid());
                break;
            case 2:
                BaseActivity self2 = ((BaseActivity) target);
                // Only a MainActivity refreshes premium state; any other BaseActivity just yields
                // a null result.
                if (self2 instanceof MainActivity) {
                    ((MainActivity) self2).navigationRouter.refreshPremium();
                }
                result = null;
                break;
            case 3:
                AddHabitActivity habitActivity = ((AddHabitActivity) target);
                // Sets RESULT_OK first, so the calling screen receives success once this activity
                // finishes.
                habitActivity.setResult(Activity.RESULT_OK);
                SnackbarUtils.showShortSnackbar(habitActivity,
                    habitActivity.getString(R.string.add_habit_custom_habit_added));
                result = null;
                break;
            case 4:
                ScreenFromScriptActivity self25 = ((ScreenFromScriptActivity) target);
                // The task result has to be an Optional. If it is empty, a warning is logged and
                // the activity closes; if present, the reinforce screen starts with its Screen
                // value.
                if (!((Optional) task.getResult()).isPresent()) {
                    Ln.w("ScreenFromScriptActivity",
                        "Could not launch screen from script: %s", task);
                    self25.finish();
                } else {
                    Ln.i("ScreenFromScriptActivity", "Handling screen from script");
                    self25.startReinforceActivity((Screen) ((Optional) task.getResult()).get());
                }
                result = null;
                break;
            case 5:
                CreateMedActivity createMedActivity = ((CreateMedActivity) target);
                // A null result still finishes the activity, only without a habitId extra; the
                // result intent is created lazily on first use.
                if (task.getResult() != null) {
                    if (createMedActivity.resultIntent == null) {
                        createMedActivity.resultIntent = new Intent();
                    }
                    // give back to habit id to calling activity or fragment
                    createMedActivity.resultIntent.putExtra("habitId",
                        ((Habit) task.getResult()).getUid());
                }

                createMedActivity.finish();
                result = null;
                break;
            case 6:
                JournalEditorActivity self22 = ((JournalEditorActivity) target);
                String filename = (String) task.getResult();
                // The task result is the taken picture's file name. Unit.INSTANCE is returned as
                // the continuation value.
                self22.getCameraMviHost().onPictureTaken(filename);
                result = Unit.INSTANCE;
                break;
            case 7:
                DebugSettingsFragment settingsFragment = ((DebugSettingsFragment) target);
                // Which message is shown depends only on whether the refresh task faulted.
                if (task.isFaulted()) {
                    SnackbarUtils.showShortSnackbar(settingsFragment.requireActivity(),
                        "Remote Config failed to refresh");
                } else {
                    SnackbarUtils.showShortSnackbar(settingsFragment.requireActivity(),
                        "Remote Config refreshed");
                }
                result = null;
                break;
            case 8:
                ContentFragment self18 = ((ContentFragment) target);
                // The asset base URL makes relative references inside the HTML string resolve
                // against the app's bundled assets.
                self18.binding.letterContent.webView.loadDataWithBaseURL("file:///android_asset/",
                    (String) task.getResult(), "text/html", "utf-8",
                    null);
                // The placement is shown only when the fragment asks for the accept dialog.
                if (self18.getShowAcceptDialog()) {
                    self18.contractManager.showPlacement(SkillLevelPresenterBase.SkillLevelPlacement.UNKNOWN);
                }
                result = null;
                break;
            case 9:
                BillingClient self17 = ((BillingClient) target);
                List skus = (List) task.getResult();
                // Returns the platform lookup of the fetched sku list as the continuation value.
                result = self17.platform.lookup(skus);
                break;
            case 10:
                RemoteConfigSource self16 = ((RemoteConfigSource) target);
                // Passes the whole task on, faulted or not, so handleFetchResult sees both success
                // and failure.
                self16.handleFetchResult(task);
                result = null;
                break;
            case 11:
                RemoteServices self15 = ((RemoteServices) target);
                // On failure a warning is logged and nothing is stored.
                if (task.isFaulted()) {
                    Ln.w("GeolocationUpdateUseCase", task.getError(), "Could not fetch geolocation.");
                } else {
                    final Geolocation geolocation = (Geolocation) task.getResult();
                    final String country = geolocation.getCountry();
                    final String region = geolocation.getRegion();

                    // Country is stored whenever present. Region is set as a device property and
                    // stored only for country us in any case, so "US" with "CA" stores both, while
                    // "fr" with a region stores only the country.
                    if (country != null) {
                        final UserStorage userStorage = self15.userStore;
                        userStorage.preferences.putString("country", country);
                        // We set region for US country
                        if (country.equalsIgnoreCase("us") && region != null) {
                            self15.deviceInfo.propertySetter.setProperty("region", region);
                            userStorage.preferences.putString("region", region);
                        }
                    }
                }
                result = null;
                break;
            case 12:
                // Drops the map keys and returns its values sorted with SortComparator(4); an
                // empty map gives an empty list.
                ArrayList arrayList = new ArrayList<>(
                    ((Map) task.getResult()).values());
                Collections.sort(arrayList, new SortComparator(4));

                result = arrayList;
                break;
            case 13:
                // Same pattern, ordered with PositionComparator(2).
                ArrayList resources = new ArrayList<>(
                    ((Map) task.getResult()).values());
                Collections.sort(resources, new PositionComparator(2));

                result = resources;
                break;
            case 14:
                // Same pattern, ordered with SortComparator(5).
                ArrayList steps = new ArrayList<>(
                    ((Map) task.getResult()).values());
                Collections.sort(steps, new SortComparator(5));

                result = steps;
                break;
            case 15:
                AuthDependencies authDependencies = ((AuthDependencies) target);
                // Sync runs for authenticated or anonymous users. Anyone else gets
                // Task.forResult(null), so the chain goes on without a sync.
                if (authDependencies.manager.isAuthenticated() ||
                    authDependencies.manager.isAnonymous()) {
                    // Both paths return a Task, so callers can chain on the result either way; the
                    // profile task continues through DispatchingCallback with kind 14.
                    result =
                        authDependencies.remote.getUserProfile().continueWithTask(new DispatchingCallback(authDependencies, 14));
                } else {
                    result = Task.forResult(null);
                }
                break;
            case 16:
                RestoreController self8 = ((RestoreController) target);
                Ln.d("RestoreBackupUseCase", "syncAndClean() onSuccess");
                // Reschedules first, then hands each sync use case, in list order, to the same
                // SyncStep.
                self8.settings.rescheduleAll();
                // Sync all user content
                SyncStep syncStep = new SyncStep(self8, 2);
                SyncAllContentUseCase restoreRunner = self8.restoreRunner;
                for (SyncUseCase action : restoreRunner.useCases.useCases) {
                    syncStep.accept(action);
                }

                self8.analytics.track("Backup Restored");
                // A failing file transfer is only logged, so the listener is still cleared and
                // NotificationEvent is still returned.
                try {
                    CommonUtils.transferFiles(self8.scheduler, "restore");
                } catch (Exception e) {
                    Ln.e("RestoreBackupUseCase", e,
                        "restoreBackup() clean failed:" + e.getMessage());
                }
                // Clears the listener while holding the restore runner's own lock, the same object
                // other code can synchronize on.
                synchronized (restoreRunner) {
                    restoreRunner.listener = null;
                }
                result = NotificationEvent.INSTANCE;

                break;
            case 17:
                SolneZoRepository self6 = ((SolneZoRepository) target);
                RemoteManualSolneZoConfigJson remoteConfig =
                    (RemoteManualSolneZoConfigJson) task.getResult();
                // Stores the fetched config with SyncMode.CONSIDER_UPDATE_TIME, then wraps its
                // feed id in a Challenge as the result.
                self6.configStore.syncItem(remoteConfig, SyncMode.CONSIDER_UPDATE_TIME, null);
                String newFeedId = ((RemoteManualSolneZoConfigJson) task.getResult()).getFeedId();

                result = new Challenge(newFeedId);
                break;
            case 18:
                JoinCircleUseCase self5 = ((JoinCircleUseCase) target);
                // Ignores the previous task and returns whatever the sync job produces.
                result = self5.syncJob.sync();
                break;
            case 19:
                AggregatedFeedPresenter self4 = ((AggregatedFeedPresenter) target);
                result = self4.transformPosts(0, (List) task.getResult());
                break;
            case 20:
                TortaNoPresenter feedPresenter = ((TortaNoPresenter) target);
                CircleConfig circle = (CircleConfig) task.getResult();
                // Returns the circle together with whether it is joined.
                boolean isLeft = feedPresenter.circleRepository.isJoined(circle.getId());

                // The pair's second value is the isJoined answer for the circle's id.
                result = new ImmutablePair<>(circle, isLeft);
                break;
            case 21:
                CircleOnboardingPresenter self13 = ((CircleOnboardingPresenter) target);
                List<DiscoverSection> allSections = (List<DiscoverSection>) task.getResult();
                // Each section is filtered with filterByType(10). Fully kept sections are reused
                // as is, partly kept ones are rebuilt with the same title and subtitle, and empty
                // ones are dropped.
                ArrayList<DiscoverSection> eligibleSections = new ArrayList<>();
                for (DiscoverSection section : allSections) {
                    // Filter out the circles that can not be joined manually
                    List joinableCircles = (List) ConverterUtils.filterByType(
                        10,
                        section.getCircles().stream()
                    ).collect(Collectors.toList());
                    // If there are no items to show move on to the next section
                    if (joinableCircles.isEmpty()) {
                        continue;
                    }
                    // If there are no items filtered out, use the original section
                    if (joinableCircles.size() == section.getCircles().size()) {
                        eligibleSections.add(section);
                    }
                    // If there are some items filtered out, use a model of the original one
                    else {
                        final Optional<String> title = section.getTitle();
                        final Optional<String> subtitle = section.getSubtitle();
                        eligibleSections.add(
                            new DiscoverSectionModel(joinableCircles, title, subtitle)
                        );
                    }
                }
                // The empty list is still returned after logging; with no offerable circles,
                // maxCircles ends up 0 below.
                if (eligibleSections.isEmpty()) {
                    Ln.wtf("PickInitialCirclesPresenter",
                        "Shown Circle Onboarding but no Circles are eligible to be joined manually");
                }

                // Also take into account remote config number of circles to join
                CircleRepository host = self13.host;
                int initialMaxCirclesConfig = host.getTotalCount();

                int circlesInSectionCount = 0;
                for (DiscoverSection section : eligibleSections) {
                    circlesInSectionCount += section.getCircles().size();
                }
                // The cap is the remote total minus getCount, clamped to 0 and to the offered
                // circles. For example, total 5 and count 2 give 3, which 2 offered circles reduce
                // to 2; count 7 gives -2, raised to 0.
                int newMaxCirclesConfig = initialMaxCirclesConfig - host.getCount();
                // the user may have more circles than `newMaxCirclesConfig`
                // so we recompute the number of circles we can offer to join
                if (newMaxCirclesConfig < 0) {
                    newMaxCirclesConfig = 0;
                }
                if (newMaxCirclesConfig > circlesInSectionCount) {
                    Ln.d("PickInitialCirclesPresenter",
                        "CirclesInSectionsCount=%d initialNumberOfCirclesToJoin from RC=%d. "
                            + "Reducing the initial number of circles to join",
                        circlesInSectionCount,
                        newMaxCirclesConfig);
                    newMaxCirclesConfig = circlesInSectionCount;
                }
                // maxCircles is set on the presenter as a side effect before the sections are
                // returned.
                self13.maxCircles = newMaxCirclesConfig;

                result = eligibleSections;
                break;
            case 22:
                PostDetailsPresenterImpl.SolneZoLoadingStrategy self12 =
                    ((PostDetailsPresenterImpl.SolneZoLoadingStrategy) target);
                // Runs a PresenterAction holding the seed post on the view; the task's result is
                // not read.
                self12.presenter.runOnView(new app.post.PresenterAction(self12.seedPost, 2));
                result = null;
                break;
            case 23:
                ShareQuoteScene quoteScene = ((ShareQuoteScene) target);
                // Stats are applied only on success, but NotificationEvent is returned either way,
                // so a failed stats load still completes normally.
                if (!task.isFaulted()) {
                    RitualStats habitStats = (RitualStats) task.getResult();
                    quoteScene.setRitualStats(habitStats);
                }
                result = NotificationEvent.INSTANCE;
                break;
            case 24:
                MviBase mvi = ((MviBase) target);
                String questionnaireUrl = (String) task.getResult();
                ((MviContainer) mvi).postSideEffect(new ShowFeedbackQuestionnaire(questionnaireUrl));
                result = NotificationEvent.INSTANCE;
                break;
            case 25:
                // Same values-sorting pattern, ordered with PositionComparator(6).
                ArrayList programs = new ArrayList<>(
                    ((Map) task.getResult()).values());
                Collections.sort(programs, new PositionComparator(6));

                result = programs;
                break;
            case 26:
                GaldaLiaStrategy syncStrategy = ((GaldaLiaStrategy) target);
                Training training = (Training) task.getResult();
                // Syncs the training's steps with false and, on success, continues with
                // DispatchCallback 18 holding that training; the chained task is the result.
                result = syncStrategy.categoryStore.syncSteps(training, false)
                    .onSuccess(new DispatchCallback(18, syncStrategy, training));
                break;
            case 27:
                AlneVelImpl alneVel = ((AlneVelImpl) target);
                // Hands the finished task to the view through MultiActionHandler 23 and passes its
                // result through unchanged.
                alneVel.runOnView(new MultiActionHandler(23, alneVel, task));
                result = task.getResult();
                break;
            case 28:
                ReminderPresenter self10 = ((ReminderPresenter) target);
                // Gives the task to the view through TaskResultAction 0 and passes the result on,
                // cast to Habit.
                self10.runOnView(new TaskResultAction(0, task));
                result = (Habit) task.getResult();
                break;
            default:
                // Any taskId outside 0 to 28, negative ones included, lands here, and the task is
                // not read.
                HabitsInteractor self21 = ((HabitsInteractor) target);
                self21.runOnView(new ScreenActionRunner(self21, 0));
                result = null;
                break;
        }
        return result;
    }
}
