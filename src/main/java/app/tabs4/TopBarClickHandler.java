/*
 * View action for the top bar, with caseIndex choosing the behavior. Index 0 handles a golden
 * triangle click: it tracks the event, then opens the stats or the feed, or starts a background
 * TopBarTask whose result goes to an OnboardingTask on the UI thread. Any other index syncs the
 * notification feed button with the presenter's initialized flag.
 */
package app.tabs4;

import co.sylavik.shared.data.TopBarConfig;

import reflect.FeatureFlags;

import app.onboarding3.OnboardingTask;

import mvp.BasePresenter;
import mvp.View2;

import tasks.Task;

public final class TopBarClickHandler implements BasePresenter.ViewAction {
    public final int caseIndex;
    public final TopBarPresenterImpl presenter;

    public TopBarClickHandler(TopBarPresenterImpl presenter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.presenter = presenter;
    }

    @Override
    public void run(View2 view) {
        switch (caseIndex) {
            case 0: {
                TopBarPresenterImpl presenter = this.presenter;

                TopBarView mvpView = (TopBarView) view;
                presenter.analytics.track("Golden Triangle Top Bar Clicked");

                boolean visibility;
                // When FeatureFlags.isEnabled is true, the remote flag is never evaluated.
                // Example: isEnabled false and the flag true gives false || false, so control
                // falls to the feed branch.
                visibility = FeatureFlags.isEnabled() || !this.presenter.features.evaluateFlag("golden_triangle_opens_stats_disabled");

                if (visibility) {
                    mvpView.showGoldenTriangleStats();
                } else {
                    // Opens the feed when the stored click count or the current golden triangle streak is zero.
                    boolean openCyvoNia = this.presenter.configStore.getEventCount("Golden Triangle Top Bar Clicked") == 0
                            || this.presenter.eventBus.getTrainingMapper().getCurrentStreak() == 0;
                    if (openCyvoNia) {
                        mvpView.showCyvoNia();
                    } else {
                        // TopBarTask index 1 computes the daily challenge status off the UI
                        // thread. continueWith then hands the result to OnboardingTask index 3 on
                        // the UI thread, passing no cancellation token.
                        Task.callInBackground(new TopBarTask(presenter, 1))
                                .continueWith(new OnboardingTask(presenter, 3), Task.UI_THREAD_EXECUTOR, null);
                    }
                }
                break;
            }

            default: {
                TopBarPresenterImpl presenter = this.presenter;

                TopBarView mvpView = (TopBarView) view;
                // Follows initialized, which CyvoNiaCallbacks sets from a positive count.
                mvpView.setButtonVisible(TopBarConfig.ButtonType.NOTIFICATION_FEED, presenter.initialized);
                break;
            }
        }
    }
}
