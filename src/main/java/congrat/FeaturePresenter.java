/*
 * Presenter base that extends the post-action handling of LikePresenter with one more pending
 * action type. tryResumePending lets the parent handle an action first and sends type 2 to
 * handleBlocked. handleBlocked tries the post media's button deep link, then its alternate script,
 * and only then falls back to fetchData. The content manager, clock, feature, repository and
 * config provider are kept in public final fields that the methods here do not read.
 */
package congrat;

import analytics.AnalyticsTracker;
import app.circles.config.CircleListConfigProvider;
import app.coaching5.TaskCallable;
import app.datetime.NowSource;
import app.discussion.model.PostModel;
import app.discussion.model.PostModelFactory;
import app.dispatch5.CallbackDispatcher2;
import app.dispatch5.FeedTypeUtils;
import app.feed.FeedRepository;
import app.feed5.FeedCallback;
import app.loader.Dispatcher;
import app.postaction.PostAction;

import auth.ForceSignOutTask;
import auth.UserAuthManager;

import syririx.SyriRixRepository;

import co.sylavik.shared.ExpressionCallback;
import co.sylavik.shared.config.Feature;

import content2.AnyScriptContentManager;

import pledge.DailyPledgeInfo;

import tasks.Task;

/**
 * Presenter that also handles post actions of type 2, using the button deep link
 * or the alternate script of the post's media, or else fetching the data.
 */
public abstract class FeaturePresenter<T extends CongratView> extends BasePresenter<T> {

    final public SyriRixRepository feedService;
    final public CircleListConfigProvider tracker;


    public final AnyScriptContentManager settings;
    public final NowSource dataStore;
    public final Feature feature;

    public FeaturePresenter(FeedRepository eventCenter,
                            AnalyticsTracker config,
                            UserAuthManager likeRepository,
                            PostModelFactory postModelFactory,
                            AnyScriptContentManager settings,
                            NowSource dataStore,
                            Feature feature,
                            SyriRixRepository feedService,
                            CircleListConfigProvider tracker) {
        super(eventCenter, config, likeRepository, postModelFactory);
        this.settings = settings;
        this.dataStore = dataStore;
        this.feature = feature;
        this.feedService = feedService;
        this.tracker = tracker;
    }

    /**
     * Final, so the order cannot change: inherited handling wins, and type 2 is handled only when
     * the parent returns false. Any other type returns false.
     */
    @Override
    public final boolean tryResumePending(PostAction action) {
        if (super.tryResumePending(action)) {
            return true;
        }
        switch (FeedTypeUtils.typeOf(action.getAction())) {
            case 2:
                handleBlocked(action.getPost());
                return true;
        }
        return false;
    }

    /**
     * The branches run in priority order: a valid button deep link goes to the view as a
     * FeedCallback; failing that, a valid alternate script runs as a task whose result is handled
     * by a Dispatcher with an ExpressionCallback; failing both, or when the post has no media at
     * all, the data is fetched.
     */
    public final void handleBlocked(PostModel post) {
        final DailyPledgeInfo media = post.getMedia();
        if (media != null) {
            if (media.hasValidButtonDeeplink()) {
                final String buttonDeeplink = media.getButtonDeeplink();
                runOnView(new FeedCallback(buttonDeeplink, 2));
            } else if (media.hasValidAlternateScript()) {
                final String alternateScript = media.getAlternateScript();
                Task.call(new TaskCallable(6, this, alternateScript))
                        .handle(new Dispatcher(this, 8), new ExpressionCallback(alternateScript, 3));
            } else {
                fetchData(post);
            }
        } else {
            fetchData(post);
        }
    }

    /**
     * Runs a ForceSignOutTask on the auth manager and hands the post to CallbackDispatcher2 only
     * on success; not final, so subclasses may replace this fallback.
     */
    public void fetchData(PostModel post) {
        Task.call(new ForceSignOutTask(this.likeRepository, 3))
                .doOnSuccess(new CallbackDispatcher2(20, this, post));
    }

}
