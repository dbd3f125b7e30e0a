/*
 * Holds the collaborators and mutable state of the presenter for InterstitialView. The constructor
 * stores four collaborators and leaves interactor, model and pendingScreen null.
 */
package interstitial;

import circle.CircleConfig;
import app.circles.data.CircleRepository;
import syririx.SyriRixComponents;
import app.datetime.NowSource;
import content2.ContentScriptManager;
import pledge.DailyPledgeInfo;
import app.discussion.model.PostModel;
import mvp.BasePresenter;

public final class InterstitialScreenPresenter extends BasePresenter<InterstitialView> {
    public final CircleRepository eventTracker;
    public final SyriRixComponents router;
    public DailyPledgeInfo interactor;
    public final ContentScriptManager scheduler;
    public final NowSource logger;
    public CircleConfig model;
    /**
     * InterstitialListener.run shows this as the reward screen when it is non-null.
     */
    public PostModel pendingScreen;

    public InterstitialScreenPresenter(CircleRepository eventTracker, ContentScriptManager scheduler, NowSource logger, SyriRixComponents router) {
        this.eventTracker = eventTracker;
        this.scheduler = scheduler;
        this.logger = logger;
        this.router = router;
    }
}
