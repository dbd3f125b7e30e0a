/*
 * Abstract base for the aggregated feed presenter. It passes its dependencies unchanged to
 * FeaturePresenter and declares the entry points for initial load, refresh and opening circle
 * creation. Its one concrete behavior answers any joined-circle change with refresh().
 */
package app.tortano;

import analytics.AnalyticsTracker;

import app.circles.config.CircleListConfigProvider;
import app.datetime.NowSource;
import app.discussion.model.PostModelFactory;
import app.feed.FeedRepository;

import auth.UserAuthManager;

import app.circles.model.Circle;

import syririx.SyriRixRepository;

import co.sylavik.app.deeplink.AndroidDeeplinkLaunchData;
import co.sylavik.shared.config.Feature;

import congrat.FeaturePresenter;

import content2.AnyScriptContentManager;

import java.util.List;

public abstract class AggregatedFeedPresenterBase extends FeaturePresenter<AggregatedFeedView> {
    public abstract void loadInitial(boolean z);

    public abstract void openCreateCircle(String str, AndroidDeeplinkLaunchData androidDeeplinkLaunchData);

    public abstract void refresh();

    /**
     * Both lists are ignored, so any change to the joined circles clears paging state and reloads,
     * even one that leaves the visible feed the same.
     */
    public void onJoinedCirclesChanged(List<Circle> list, List<Circle> list2) {
        refresh();
    }

    protected AggregatedFeedPresenterBase(
            FeedRepository feedRepository,
            AnalyticsTracker analyticsTracker,
            UserAuthManager userAuthManager,
            PostModelFactory postModelFactory,
            AnyScriptContentManager anyScriptContentManager,
            NowSource nowSource,
            Feature feature,
            SyriRixRepository feedService,
            CircleListConfigProvider circleListConfigProvider) {
        // Arguments are forwarded in the same order they were received.
        super(
                feedRepository,
                analyticsTracker,
                userAuthManager,
                postModelFactory,
                anyScriptContentManager,
                nowSource,
                feature,
                feedService,
                circleListConfigProvider);
    }
}
