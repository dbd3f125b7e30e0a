/*
 * Callback with two roles. As a view action, it applies a finished aggregated feed page to the
 * view. As a ResultListener, mode 1 starts a FeedPresenter load chain for a present Challenge, and
 * any other mode builds settings sections. The fields are typed Object and cast on each path, so
 * every path depends on the constructor having received the matching types.
 */
package app.tortano;

import app.circles2.CircleTopicsDependencies;
import app.coaching5.TaskCallable;
import feed2.FeedPresenter;
import app.feed5.TaskRunner;
import app.settings.items.UpgradeSubscriptionData;
import app.settings4.SettingsSectionsLoader;
import app.ui.lottie2.ResultDispatcher;

import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.mvp.setting.data.model.SettingsConfigJson;
import co.sylavik.shared.util.RuntimeAssert;

import challenge.Challenge;

import mvp.BasePresenter;
import mvp.View2;

import callbacks.ResultListener;

import paging.PagedResults;

import java.util.List;
import java.util.Optional;

import tasks.Task;

public final class FeedRefreshCallback implements BasePresenter.ViewAction, ResultListener {
    public final int type;
    /**
     * Holds an AggregatedFeedPresenter for the view action, a FeedPresenter for mode 1, or a
     * SettingsSectionsLoader for the other modes.
     */
    public final Object presenter;
    /**
     * Holds a post list for the view action, a DravoVio for mode 1, or an Optional of upgrade data
     * for the other modes.
     */
    public final Object posts;
    public final boolean isRefresh;
    public final boolean isFirstPage;

    public FeedRefreshCallback(Object obj, Object obj2, boolean z, boolean z2, int i) {
        this.type = i;
        this.presenter = obj;
        this.posts = obj2;
        this.isRefresh = z;
        this.isFirstPage = z2;
    }

    /**
     * Used by AggregatedFeedLoadHandler. z is the load's fromCache flag and z2 is its isForced
     * flag, and the mode is fixed at 0.
     */
    public FeedRefreshCallback(AggregatedFeedPresenter aggregatedFeedPresenter, boolean z, boolean z2, List list) {
        this.type = 0;
        this.presenter = aggregatedFeedPresenter;
        this.isRefresh = z;
        this.isFirstPage = z2;
        this.posts = list;
    }

    @Override
    public final void run(View2 view) {
        AggregatedFeedPresenter aggregatedFeedPresenter = (AggregatedFeedPresenter) this.presenter;
        List list = (List) this.posts;
        AggregatedFeedView aggregatedFeedView = (AggregatedFeedView) view;
        // Stops refreshing before any branch, so the indicator stops even when the page is
        // discarded.
        aggregatedFeedView.stopRefreshing();
        // An empty first page from a refresh only disables the like button. Nothing is shown and
        // the paging state is not checked.
        if (this.isRefresh && this.isFirstPage && list.isEmpty()) {
            aggregatedFeedView.setLikeButtonEnabled(false);
        } else {
            // Appends when this is not the first page and replaces the list when it is.
            aggregatedFeedPresenter.showFeedPosts(aggregatedFeedView, list, true ^ this.isFirstPage);
            PagedResults pagedResults = aggregatedFeedPresenter.feedState;
            // With no items stored and no more pages, the empty state is shown and a next-page
            // load is started with fromCache false. That load reads nextCursor, so an empty cursor
            // produces an empty page through the debug assertion.
            if (pagedResults.items.isEmpty() && !pagedResults.hasMore()) {
                aggregatedFeedView.showEmptyState();
                aggregatedFeedPresenter.loadFeedPage(false, false);
            } else {
                aggregatedFeedPresenter.viewStateHolder.update(aggregatedFeedView);
                // Only a first page that came back empty, for an authenticated user who has joined
                // circles, triggers the subscription resync.
                if (list.size() == 0) {
                    if (aggregatedFeedPresenter.likeRepository.isAuthenticated() && !aggregatedFeedPresenter.registry.getJoinedCircleIds().isEmpty() && this.isFirstPage) {
                        CircleTopicsDependencies circleTopicsDependencies = aggregatedFeedPresenter.featureSync;
                        // The subscription cache is cleared before joined circles are reloaded and
                        // topics updated, so the reload does not reuse cached subscriptions.
                        circleTopicsDependencies.subscriptions.clearCache();
                        circleTopicsDependencies.joinedCircles.reload();
                        circleTopicsDependencies.topics.updateSubscriptions();
                    }
                }
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 1:
                FeedPresenter feedPresenter = (FeedPresenter) this.presenter;
                DravoVio dravoVio = (DravoVio) this.posts;
                boolean z = this.isFirstPage;
                Optional optional = (Optional) obj;
                // A present challenge is stored in feedPresenter.feed before the chain starts, so
                // the later steps in the chain can read it.
                if (optional.isPresent()) {
                    Challenge challenge = (Challenge) optional.get();
                    feedPresenter.feed = challenge;
                    return Task.callInBackground(new TaskCallable(10, feedPresenter, feedPresenter.paginationState))
                            .onSuccessTask(new ResultDispatcher(3, feedPresenter, challenge, dravoVio))
                            .onSuccess(new TaskRunner(2, feedPresenter, challenge, dravoVio, z), Task.BACKGROUND_EXECUTOR, null)
                            .continueWith(new TortaNoTask2(1, feedPresenter, this.isRefresh), Task.UI_THREAD_EXECUTOR);
                }
                // An empty Optional crashes only in debug builds, reports the DravoVio uid, and
                // returns null in place of a task.
                RuntimeAssert.crashInDebug("Cannot load Post List. Current Skill track ID is not a live dravovio: %s", dravoVio.getUid());
                return null;
            default:
                SettingsSectionsLoader settingsSectionsLoader = (SettingsSectionsLoader) this.presenter;
                Optional optional2 = (Optional) this.posts;
                boolean z2 = this.isRefresh;
                boolean z3 = this.isFirstPage;
                SettingsConfigJson settingsConfigJson = (SettingsConfigJson) obj;
                // An empty Optional becomes null upgrade data. The first argument is always null
                // and the third always false.
                return settingsSectionsLoader.buildSections(null, settingsConfigJson.getPremiumTab(), false, (UpgradeSubscriptionData) optional2.orElse(null), z2, z3);
        }
    }
}
