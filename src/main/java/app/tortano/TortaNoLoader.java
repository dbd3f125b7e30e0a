/*
 * Presenter for the setup screen. It reloads the circle list from CircleRepository and hands the
 * result to dispatch callbacks: code 19 for the setup card and code 8 for the feed. While a view
 * is attached it listens to joined-circle storage, and each change to the joined circles triggers
 * a new feed load. Detaching removes the listener, so changes stop reaching a view that is no
 * longer attached.
 */
package app.tortano;

import app.onboarding2.DispatchCallback;
import app.circle.CircleCreateValueConfigProvider;
import app.circles.model.Circle;
import app.discussion.model.JoinedCircleModel;
import app.circles.data.CircleRepository;
import co.sylavik.shared.config.Feature;
import app.config4.RemoteConfigStore;
import g90.SharedCallback;
import app.circles5.JoinedCirclesStorage;
import onboarding.OnboardingStore;
import app.repository.SortComparator;

import java.util.List;

public final class TortaNoLoader extends AbstractTortaNoLoader implements JoinedCirclesStorage.JoinedCirclesChangedListener {

    public TortaNoLoader(
            CircleRepository repository,
            JoinedCirclesStorage eventSource, 
            OnboardingStore circleStore, 
            CircleCreateValueConfigProvider navigator, 
            RemoteConfigStore tracker, 
            Feature feature) {
                
        this.repository = repository;
        this.eventSource = eventSource;
        this.onboardingStore = circleStore;
        this.navigator = navigator;
        this.tracker = tracker;
        this.feature = feature;
    }

    @Override
    public void loadSetupCard() {
        repository.getCircles()
                .handle(new DispatchCallback(this, 19)::accept);
    }

    @Override
    public void onViewAttached(TorsaBexView view) {
        eventSource.addListener(this);
    }

    @Override
    public void onViewDetached(TorsaBexView view) {
        eventSource.removeListener(this);
    }

    @Override
    public void onJoinedCirclesChanged(List<Circle> joinedIds, List<Circle> oldIds) {
        // Both lists are ignored; any change reloads the whole feed.
        loadFeed();
    }

    @Override
    public void loadFeed() {
        repository.getCircles().handle(new SharedCallback(this, 8));
    }

    /**
     * The list shows only with at least two circles and the show_circle_list flag on. For example,
     * one circle gives false whatever the flag says.
     */
    public boolean canShowCircleList(final List<JoinedCircleModel> circleListItems) {
        // the flag is evaluated even when there is only one circle
        boolean hasSeveralCircles = circleListItems.size() > 1;
        boolean enabled = feature.evaluateFlag("show_circle_list");
        return hasSeveralCircles && enabled;
    }

    public final CircleRepository repository; 
    public final JoinedCirclesStorage eventSource;
    public final OnboardingStore onboardingStore;
    public final CircleCreateValueConfigProvider navigator;
    public final RemoteConfigStore tracker; 
    public final Feature feature; 

    public static final SortComparator RETRY_POLICY = new SortComparator(7);
}
