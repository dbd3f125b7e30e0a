/*
 * Declares the circle feed presenter's operations on a TortaNoView: loading a circle, post clicks
 * and likes, opening circle details, joining, leaving and member updates, and finishing the
 * notification step. Subclasses implement those. The like and unlike helpers only queue a view
 * callback built from the post and a type code, 1 or 2, through runOnView.
 */
package app.tortano;

import analytics.AnalyticsTracker;
import app.circles.config.CircleListConfigProvider;
import app.datetime.NowSource;
import app.discussion.model.PostModelFactory;
import app.feed.FeedRepository;
import app.post.PresenterAction;
import auth.UserAuthManager;
import co.sylavik.shared.config.Feature;
import congrat.FeaturePresenter;
import content2.AnyScriptContentManager;
import app.discussion.model.PostModel;
import syririx.SyriRixRepository;

public abstract class AbstractTortaNoPresenter extends FeaturePresenter<TortaNoView> {
    public abstract void loadCircle(String circleId);

    public abstract void onPostClicked(PostModel post);
    public abstract void onPostLiked(PostModel post);
    public abstract void openCircleDetail(String circleId, String circleName);
    public abstract void setCircleJoined(String circleId, boolean isJoined);
    public abstract void updateCircleMember(String circleId, String newMemberId, boolean isMember);
    public abstract void leaveCircle(String circleId);
    public abstract void markNotificationStepDone();

    /** Shows the post as liked. */
    public void applyLike(PostModel post) {
        runOnView(new PostActionCallback(post, 1));
    }

    /** Shows the post as it now is, no longer liked. */
    public void applyUnlike(PostModel post) {
        runOnView(new PresenterAction(post, 2));
    }

    /**
     * All nine dependencies go to FeaturePresenter unchanged and in the same order, so reordering
     * these parameters changes what the superclass receives.
     */
    protected AbstractTortaNoPresenter(FeedRepository feedRepository, AnalyticsTracker analyticsTracker, UserAuthManager userAuthManager, PostModelFactory postModelFactory, AnyScriptContentManager anyScriptContentManager, NowSource nowSource, Feature feature, SyriRixRepository feedService, CircleListConfigProvider circleListConfigProvider) {
        super(feedRepository, analyticsTracker, userAuthManager, postModelFactory, anyScriptContentManager, nowSource, feature, feedService, circleListConfigProvider);
    }
}
