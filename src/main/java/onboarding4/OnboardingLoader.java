/*
 * Supplies the task continuations that load onboarding for OnboardingPresenter2, with caseId
 * choosing the stage. Case 0 clears the step selector's verified cache and starts the fetch; cases
 * 1 and 2 start background work, case 2 chaining a read continuation on the UI thread and then
 * this class with case 4; case 3 stores the toolbar image and updates the view. Case 4 and any
 * other value check a fetched Onboarding, copy it into the presenter and its preferences, and
 * start preloading, unless the presenter's condition evaluator is true.
 */
package onboarding4;

import analytics.Analytics;

import app.dailycheck.OnboardingProvider;
import app.habit.create.TaskResultAction;
import app.language.NameListener;
import app.onboarding.ProgressDependencies;
import app.onboarding.challenge.AlnoTraVerifier;
import app.onboarding.challenge.OnboardingPreferences;
import app.onboarding.challenge.OnboardingStepFinder;
import app.purchase.PurchaseFilter;
import app.support3.BackgroundTask;
import app.sync.refresh.ConnectivityRefresher;

import tasks.Continuation;
import cancellation.CancellationTokenSource;
import tasks.Task;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Onboarding;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.manager.MissingOnboardingException;
import co.sylavik.shared.util.RuntimeAssert;

import text.StringUtils;

import java.util.List;
import java.util.Objects;

public final class OnboardingLoader implements Continuation {
    /**
     * Values other than 0 to 3 fall to the default branch, which is the one case 4 reaches.
     */
    public final int caseId;
    public final OnboardingPresenter2 owner;

    public OnboardingLoader(OnboardingPresenter2 onboardingPresenter2, int caseId) {
        this.caseId = caseId;
        this.owner = onboardingPresenter2;
    }

    @Override
    public final Object then(Task task2) throws MissingOnboardingException {
        switch (this.caseId) {
            case 0: {
                OnboardingPresenter2 presenter = this.owner;
                AlnoTraVerifier alnoTraVerifier = presenter.stepSelector;
                // The unlocked read skips locking when nothing is cached; the re-check under the
                // verifier's monitor acts only on a value seen while holding the lock.
                if (alnoTraVerifier.verified) {
                    synchronized (alnoTraVerifier) {
                        if (alnoTraVerifier.verified) {
                            alnoTraVerifier.cachedInput = null;
                            alnoTraVerifier.verified = false;
                        }
                    }
                }
                // Whatever the fetch returns becomes this continuation's result, so the next link
                // in the chain continues with it.
                return presenter.fetchOnboardingIfNeeded();
            }
            case 1: {
                ProgressDependencies progressDependencies = this.owner.sessionStore;
                progressDependencies.getClass();
                return Task.callInBackground(new BackgroundTask(progressDependencies, 14));
            }
            case 2: {
                OnboardingPresenter2 presenter = this.owner;
                OnboardingProvider onboardingProvider = presenter.userSettings;
                Objects.requireNonNull(onboardingProvider);
                // The read continuation runs on the UI thread whether or not the background read
                // succeeded; the case 4 link runs only on success and casts that continuation's
                // result to Onboarding.
                return Task.callInBackground(new BackgroundTask(onboardingProvider, 26))
                        .continueWith(new OnboardingReadContinuation(presenter, 1), Task.UI_THREAD_EXECUTOR, null)
                        .onSuccess(new OnboardingLoader(presenter, 4));
            }
            case 3: {
                OnboardingPresenter2 presenter = this.owner;
                presenter.getClass();
                // The previous task must have produced a DravoVio; its image is persisted under
                // toolBarImage before the view action is queued with that same task.
                DravoVio dravoVio = (DravoVio) task2.getResult();
                String image = dravoVio.getImage();
                presenter.remoteConfig.storage.putString("toolBarImage", image);
                presenter.withView(new TaskResultAction(4, task2));
                return null;
            }
            default: {
                OnboardingPresenter2 presenter = this.owner;
                presenter.getClass();
                Onboarding onboarding = (Onboarding) task2.getResult();
                // When the evaluator's value is true, the onboarding is returned with no
                // validation, presenter update or preload.
                if (!presenter.conditionEvaluator.getValue()) {
                    if (onboarding.getJourneyId() != null) {
                        String journeyId = onboarding.getJourneyId();
                        // Journey data is missing when it is not stored and no download step will fetch it
                        boolean journeyDataMissing;
                        // Example: journey id set, no stored bookmark and no download step gives
                        // true and the throw below; the same case with a download step gives false
                        // and loading continues.
                        if (presenter.userSettings.dataManager.getBookmarkRepository().findByUid(journeyId) == null) {
                            presenter.stepJumpResolver.getClass();
                            journeyDataMissing = !OnboardingStepFinder.findStep("download", null, onboarding.getSteps()).isPresent();
                        } else {
                            journeyDataMissing = false;
                        }
                        if (journeyDataMissing) {
                            String message = "Data is missing for onboarding's journey with id: " + onboarding.getJourneyId();
                            Ln.wtf("OnboardingPresenter", message);
                            // The throw leaves before any presenter field or preference is
                            // changed.
                            throw new MissingOnboardingException(message);
                        }
                    }
                    // Presenter state is written only after validation, so a rejected onboarding
                    // leaves the earlier onboarding and steps in place.
                    presenter.onboarding = onboarding;
                    presenter.journeyTracker.saveFirstDravoVioId(onboarding.getJourneyId());
                    presenter.steps = onboarding.getSteps();
                    // Reports only the first challenge step that is not last, then stops scanning.
                    // Example: types intro, challenge, name report at index 1; intro, challenge
                    // reports nothing.
                    for (int i = 0; i < presenter.steps.size(); i++) {
                        boolean notLast = i != presenter.steps.size() - 1;
                        if (presenter.steps.get(i).getType().equals("challenge") && notLast) {
                            RuntimeAssert.crashInDebugAndLogWtf("challenge step is not the last in the onboarding config, any steps after that won't be handled.");
                            break;
                        }
                    }
                    NameListener nameListener = presenter.remoteContentStore;
                    nameListener.getName();
                    boolean featureFlagActive = presenter.feature.evaluateFlag("auto_fill_username");
                    // anyMatch stops at the first step the filter accepts; an empty step list
                    // gives false.
                    boolean anyMatch = presenter.steps.stream().anyMatch(new PurchaseFilter(presenter, 16));
                    Object emptyProperties = Analytics.EventProperties.EMPTY;
                    // Analytics properties are laid out as alternating keys and values, four pairs
                    // in eight slots.
                    Object[] properties = new Object[8];
                    properties[0] = "ExtractedUsername";
                    properties[1] = StringUtils.nullToEmpty(null);
                    properties[2] = "OnboardingContainsNameStep";
                    properties[3] = anyMatch;
                    properties[4] = "IsFeatureFlagActive";
                    properties[5] = featureFlagActive;
                    properties[6] = "Source";
                    nameListener.getSource();
                    properties[7] = StringUtils.nullToEmpty(null);
                    presenter.analytics.track("Failed To Extract Username", new Analytics.EventProperties(properties));
                    String id = onboarding.getId();
                    boolean hasId = StringUtils.isNotEmpty(id);
                    OnboardingPreferences onboardingPreferences = presenter.downloadMonitor;
                    // A non-empty id that differs from the stored one is saved and finished is
                    // reset to false, so a new onboarding starts unfinished; an empty or equal id
                    // leaves preferences untouched.
                    if (hasId && !onboardingPreferences.getOnboardingId().equals(id)) {
                        onboardingPreferences.setJourneyId(id);
                        onboardingPreferences.setFinished(false);
                    }
                    String managerConfigId = onboarding.getManagerConfig().getId();
                    // The manager config id is written only when it is non-empty and differs from
                    // the stored one.
                    if (StringUtils.isNotEmpty(managerConfigId) && !onboardingPreferences.getManagerConfigId().equals(managerConfigId)) {
                        onboardingPreferences.setManagerConfigId(managerConfigId);
                    }
                    List<OnboardingStep> steps = onboarding.getSteps();
                    CancellationTokenSource eventBuffer = presenter.lifecycleTrigger;
                    // Preloads content for all steps, passing the presenter's cancellation source
                    // along with them.
                    presenter.contentConfigStore.preload(steps, null, eventBuffer);
                    ConnectivityRefresher connectivityRefresher = presenter.profileSource;
                    // The refresher registers itself as its own network listener on each load that
                    // reaches this point.
                    connectivityRefresher.network.registerListener(connectivityRefresher);
                    return onboarding;
                }
                return onboarding;
            }
        }
    }
}
