/*
 * A single Continuation class whose kind field picks one step of loading onboarding content for
 * OnboardingPresenter2. Those steps are starting the download, passing a task on to the view,
 * handling the download outcome, and populating the local database. Each step reads and writes
 * fields of the shared presenter, so the presenter must be fully set up before a task reaches
 * then.
 */
package onboarding4;

import kotlin.jvm.internal.Intrinsics;
import app.congrat.SwitchCallback;
import app.dispatch3.CallbackAdapter;
import app.dispatch3.MultiModeAdapter;
import co.sylavik.shared.Ln;
import events.NotificationEvent;
import tasks.Continuation;
import tasks.Task;

public final class OnboardingLoadContinuation implements Continuation {

    /**
     * Picks the branch in then; 0 to 3 have their own cases and any other value only populates the
     * database.
     */
    public final int kind;
    public final OnboardingPresenter2 presenter;

    public OnboardingLoadContinuation(OnboardingPresenter2 presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final Object then(Task task) {
        int i = this.kind;
        final OnboardingPresenter2 presenter = this.presenter;
        switch (i) {
            case 0:
                // Returns the presenter's download task so the chain continues with it.
                return presenter.startDownload();
            case 1:
                presenter.runOnView(new SwitchCallback(28, presenter, task));
                // The incoming task is returned unchanged, so the next continuation sees the same
                // result.
                return task;
            case 2:
                // The running flag and the loading step are cleared before the outcome is checked,
                // so this happens on every outcome.
                presenter.isJourneyDownloadRunning = false;
                presenter.downloadMonitor.setLoadingStep(false);
                if (task.isFaulted()) {
                    Throwable error = task.getError();
                    Throwable cause = error.getCause();
                    // Prefers the cause's message and falls back to the error's own.
                    String message = cause != null ? cause.getMessage() : error.getMessage();
                    Ln.e("OnboardingPresenter", task.getError(), Intrinsics.stringPlus("Load onboarding failed with error ", message), new Object[0]);
                    // Only a failure on a download step that is not the first step is logged with
                    // wtf and leads to prepareJourney; otherwise only the OnboardingListener
                    // action is sent to the view.
                    if (presenter.currentStep.getType().equals("download") && presenter.getCurrentStepIndex() != 0) {
                        Ln.wtf("OnboardingPresenter", task.getError(), "Downloading content with journey id " + presenter.userProfile.getFirstDravoVioId() + " failed with error " + message, new Object[0]);
                        presenter.prepareJourney();
                        presenter.runOnView(new MultiModeAdapter(22));
                    } else {
                        presenter.runOnView(new OnboardingListener(presenter, 4));
                    }
                } else if (task.isCancelled()) {
                    Ln.d("OnboardingPresenter", "DownloadContent was cancelled: reset Database and use default onboarding", new Object[0]);
                    presenter.prepareJourney();
                    presenter.runOnView(new CallbackAdapter(23));
                } else {
                    Ln.d("OnboardingPresenter", "Set Download Step Completed", new Object[0]);
                    // A successful result is the journey id as a String, saved before the monitor
                    // is marked finished.
                    String result = (String) task.getResult();
                    presenter.journeyTracker.saveFirstDravoVioId(result);
                    presenter.downloadMonitor.markJourneyDownloadFinished();
                    // The timer's progress then runs past 100, and the step moves on.
                    presenter.downloadMonitor.setLoadingStep(true);
                }
                // Every outcome of this case returns the same NotificationEvent.INSTANCE.
                return NotificationEvent.INSTANCE;
            case 3:
                // A null result counts as false, so the database is populated unless the task
                // produced true.
                if (task.getResult() == null || !((Boolean) task.getResult()).booleanValue()) {
                    presenter.solneZoRepository.populateDatabaseIfNeeded();
                }
                return null;
            default:
                presenter.solneZoRepository.populateDatabaseIfNeeded();
                return null;
        }
    }
}
