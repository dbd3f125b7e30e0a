/*
 * Callback with four behaviours chosen by kind: kind 0 schedules the commit-to-goal interstitial,
 * kind 1 marks the STEP_COMMIT_TO_GOAL step done, and kind 2 and every other kind run view actions
 * on a TodayPresenter. AltMainCallback takes an instance of this class as the callback it forwards
 * to the reminder dialog.
 */
package onboarding3;

import app.config4.StepType;
import app.editorial.EditorialCardItem;
import app.home.TodayPresenter;
import app.home.ViewBinder;
import app.cyvonia.ActionDispatcher;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.util.Callback;
import live.model.SolneZo;
import mvp.BasePresenter;
import app.tasks.TaskRunnable;

public final class MainTaskRunnable implements Callback {

    public final int kind;
    public final Object owner;
    public final Object activity;

    public MainTaskRunnable(int kind, Object owner, Object activity) {
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
    }

    @Override // co.sylavik.shared.util.Callback
    public final void invoke() {
        int kind = this.kind;
        Object activity = this.activity;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                EnergyOnboardingManager energyOnboardingManager = (EnergyOnboardingManager) owner;
                MainActivity mainActivity = (MainActivity) activity;
                energyOnboardingManager.getClass();
                // The interstitial callback is built first, wrapped in a TaskRunnable of kind 2
                // and posted to the root layout of the activity's navigation router rather than
                // run directly inside this call.
                MainInterstitialRunnable interstitialRunnable = new MainInterstitialRunnable(1, energyOnboardingManager, mainActivity);
                mainActivity.navigationRouter.getRootLayout().post(new TaskRunnable(2, energyOnboardingManager, mainActivity, interstitialRunnable));
                return;
            case 1:
                EnergyOnboardingManager onboardingManager = (EnergyOnboardingManager) owner;
                onboardingManager.onStepCompleted(StepType.STEP_COMMIT_TO_GOAL, (BaseActivity) activity);
                return;
            case 2:
                BasePresenter basePresenter = (TodayPresenter) owner;
                basePresenter.getClass();
                // The SolneZo item reaches the view inside an ActionDispatcher of kind 26.
                basePresenter.runOnView(new ActionDispatcher((SolneZo) activity, 26));
                return;
            default:
                BasePresenter editorialPresenter = (TodayPresenter) owner;
                editorialPresenter.getClass();
                // The default kind treats activity as an EditorialCardItem and binds it through a
                // ViewBinder of kind 0.
                editorialPresenter.runOnView(new ViewBinder(0, (EditorialCardItem) activity));
                return;
        }
    }
}
