/*
 * Callback shared by remote config switching and two views. SwitchingCircleSource calls apply when
 * a holdout load finishes. run either shows an onboarding journey plan, or decides what a
 * ScreenView shows and may start a device backup load.
 */
package app.circles.sync;

import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepJourneyPlan;

import com.google.common.collect.ImmutableList;

import app.congrat.layerscene.DelayedAction;
import app.dialog.provider.TrialReminderDependencies;
import app.loader.Dispatcher;
import app.settings4.ScreenPresenter;
import app.settings4.ScreenView;
import app.util.support.ConnectivityUtils;
import appcontext.AppContext;
import callbacks.ResultListener;
import holdout.Holdout;
import login.LoginChainFunction;
import mvp.BasePresenter;
import mvp.View2;
import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;
import tasks.Task;

public final class OnboardingStepAction
implements ResultListener, BasePresenter.ViewAction {
    public final int kind;
    public final Object payload;
    public final boolean enabled;

    @Override
    public final Object apply(Object object) {
        // apply ignores kind and always treats the payload as a SwitchingCircleSource. Here
        // enabled holds the mode captured when the load began.
        SwitchingCircleSource switchingCircleSource = (SwitchingCircleSource) this.payload;
        Holdout holdout = (Holdout) object;
        boolean remoteMode = switchingCircleSource.isRemoteMode();
        // Listeners move only when the mode changed during the load; for example, captured false
        // and now true moves them to the remote store. The holdout is passed on unchanged.
        if (remoteMode != this.enabled) {
            switchingCircleSource.moveListeners(remoteMode);
        }
        return holdout;
    }

    public OnboardingStepAction(int kind, Object payload, boolean enabled) {
        this.kind = kind;
        this.payload = payload;
        this.enabled = enabled;
    }

    @Override
    public final void run(View2 view) {
        int kind = this.kind;
        boolean enabled = this.enabled;
        Object payload = this.payload;
        switch (kind) {
            case 1: {
                OnboardingStep onboardingStep = (OnboardingStep) payload;
                OnboardingView onboardingView = (OnboardingView) view;
                ImmutableList skippedStepTypes = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                onboardingView.showJourneyPlan((OnboardingStepJourneyPlan) onboardingStep, enabled);
                return;
            }
            default: {
                ScreenPresenter presenter = (ScreenPresenter) payload;
                ScreenView screenView = (ScreenView) view;
                // Checks run in order. Offline shows content, signed out hides loading, and
                // enabled false only shows loading; the reload starts only when all three pass.
                if (!ConnectivityUtils.isConnected(AppContext.applicationContext)) {
                    screenView.showContent();
                    return;
                }
                if (!presenter.userManager.isAuthenticated()) {
                    screenView.hideLoading();
                    return;
                }
                if (!enabled) {
                    screenView.showLoading();
                    return;
                }
                // The refreshing flag is set and the state reloaded before the backup fetch
                // starts. The fetch result is mapped and passed to two presenter callbacks, the
                // first on the UI thread.
                presenter.refreshing = true;
                presenter.reloadState();
                TrialReminderDependencies dependencies = presenter.resourceLoader;
                dependencies.remoteSource.getDeviceBackups().map(new Dispatcher(dependencies, 3)).continueWith(new LoginChainFunction(presenter, 8), Task.UI_THREAD_EXECUTOR).continueWith(new DelayedAction(presenter, 23));
                return;
            }
        }
    }
}
