/*
 * Callbacks bound to one TopBarPresenterImpl. A primary notifier event calls refresh2, a
 * DailyChallengeStatus is wrapped in a ShareTaskCallback and run on the view, and run shows the
 * tabs on a TopBarView.
 */
package app.tabs4;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import app.schedule3.DailyChallengeStatus;
import app.share2.ShareTaskCallback;

import mvp.BasePresenter;
import mvp.View2;

import notify.Notifier;

import callbacks.Consumer2;

public final class TabsCallbacks implements Notifier.PrimaryHandler, Consumer2, BasePresenter.ViewAction {

    public final TopBarPresenterImpl presenter;


    public TabsCallbacks(TopBarPresenterImpl presenter) {
        this.presenter = presenter;
    }


    @Override
    public void handlePrimary(String content) {
        presenter.refresh2();

    }

    @Override
    public void accept(Object object) {
        DailyChallengeStatus status = (DailyChallengeStatus) object;
        this.presenter.runOnView(new ShareTaskCallback(status, 26));
    }


    @Override
    public void run(View2 view) {
        TopBarView mvpView = (TopBarView) view;

        Tab selectedTab = this.presenter.selectedTab;
        mvpView.showTabs();
    }
}
