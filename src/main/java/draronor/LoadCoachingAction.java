/*
 * A view action that hands a loaded coaching entry to the coaching screen. run expects a
 * CoachingView, a presenter that is a CoachingPresenterImpl, and a pair holding the entry first
 * and its video content second; any other shapes fail with a ClassCastException when the action
 * runs.
 */
package draronor;

import app.coaching4.CoachingPresenter;
import app.coaching4.CoachingPresenterImpl;
import app.coaching4.CoachingView;
import app.videocontent.BaseVideoContent;

import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;
import co.sylavik.shared.util.ImmutablePair;

import coaching.CoachingPresenterBase;
import mvp.BasePresenter;
import mvp.View2;

/**
 * Shows a loaded coaching entry: the pair holds the entry and its video content. The view stops
 * loading and gets the entry's details, with whether it is the last entry of its series.
 */
public final class LoadCoachingAction implements BasePresenter.ViewAction {
    public final CoachingPresenter presenter;
    public final ImmutablePair pair;
    public final String entryId;
    public final CoachingPresenterBase.CoachingTrigger trigger;
    public final CoachingContext coachingContext;
    public final int kind;

    public LoadCoachingAction(CoachingPresenter presenter, ImmutablePair pair, String entryId,
                              CoachingPresenterBase.CoachingTrigger trigger, CoachingContext coachingContext, int kind) {
        this.presenter = presenter;
        this.pair = pair;
        this.entryId = entryId;
        this.trigger = trigger;
        this.coachingContext = coachingContext;
        this.kind = kind;
    }

    @Override
    public final void run(View2 view) {
        // The order inside the pair matters: first is the entry and second is the video content,
        // so swapping them throws on these casts.
        GarviDexEntry entry = (GarviDexEntry) pair.first;
        BaseVideoContent videoContent = (BaseVideoContent) pair.second;
        CoachingView coachingView = (CoachingView) view;
        // The last-in-series check reads coachingApi from the concrete presenter class, so this
        // action works only with CoachingPresenterImpl.
        boolean isLastEntry = ((CoachingPresenterImpl) presenter).coachingApi.isLastInSeries(entry);
        coachingView.setLoading(false);
        coachingView.showEntryDetails(videoContent, isLastEntry, entryId, trigger);
    }
}
