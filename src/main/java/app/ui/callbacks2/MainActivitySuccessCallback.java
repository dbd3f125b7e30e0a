/*
 * Subscription success callback that makes the main activity's tab presenter refresh its badges
 * and then reload its tabs. The message and flag arguments are ignored.
 */
package app.ui.callbacks2;

import co.sylavik.app.ui.screen.main.MainActivity;

import app.tasks2.SubscribeCallback;

public final class MainActivitySuccessCallback extends SubscribeCallback {
    public final MainActivity activity;

    public MainActivitySuccessCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message, boolean flag) {
        activity.navigationRouter.getTabsController().tabPresenter.refreshBadges();
        activity.navigationRouter.getTabsController().tabPresenter.loadTabs();
    }
}
