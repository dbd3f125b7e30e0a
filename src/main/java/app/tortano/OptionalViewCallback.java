/*
 * View action that reads its Optional with get(), which throws NoSuchElementException when the
 * Optional is empty. Mode 0 treats the view as an AggregatedFeedView, reads the CircleEntry
 * details and hides loading. Any other mode shows the DailyPledgeItem as a group on a HomeView.
 */
package app.tortano;

import app.home.HomeView;
import home.items.DailyPledgeItem;

import circlemodel.CircleEntry;

import java.util.Optional;

import mvp.BasePresenter;
import mvp.View2;

public final class OptionalViewCallback implements BasePresenter.ViewAction {
    public final int type;
    public final Optional optionalValue;

    public OptionalViewCallback(Optional optional, int i) {
        this.type = i;
        this.optionalValue = optional;
    }

    @Override
    public final void run(View2 view) {
        switch (this.type) {
            case 0:
                AggregatedFeedView aggregatedFeedView = (AggregatedFeedView) view;
                ((CircleEntry) this.optionalValue.get()).getDetails();
                aggregatedFeedView.hideLoading2();
                break;
            default:
                ((HomeView) view).showGroup((DailyPledgeItem) this.optionalValue.get());
                break;
        }
    }
}
