/*
 * Continuation that, once its antecedent task finishes, sends a validated card list to the home
 * view together with the current position and top image state. Kind 0 shows the list whenever a
 * view is attached and returns a completed null task. Any other kind treats the call as a first
 * load. It does nothing once the presenter's feed is loaded, may show the intro first, and returns
 * the view's display task so later steps wait for it. The position and trailer-mode holders are
 * read only when then runs, not at construction.
 */
package app.home;

import app.hometop.HomeTopImageState;
import co.sylavik.shared.ruleengine.data.editorial.VideoTrailerMode;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.ArrayList;
import java.util.List;

import mvp.View2;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

public final class CardsUpdateAction implements Continuation {
    /**
     * 0 selects the unconditional display branch; every other value selects the first-load branch.
     */
    public final int kind;
    public final TodayPresenter presenter;
    public final List items;
    /**
     * Must hold a non-null Integer by the time then runs, or unboxing throws.
     */
    public final ValueHolder positionSource;
    public final ValueHolder trailerModeSource;

    public CardsUpdateAction(TodayPresenter todayPresenter, List list, ValueHolder positionSource, ValueHolder trailerModeSource, HomeTopImageState homeTopImageState, int i7) {
        this.kind = i7;
        this.presenter = todayPresenter;
        this.items = list;
        this.positionSource = positionSource;
        this.trailerModeSource = trailerModeSource;
        this.homeTopImageState = homeTopImageState;
    }
    public final HomeTopImageState homeTopImageState;
    @Override
    public final Object then(Task task) {
        int i7 = kind;
        List list = items;
        HomeTopImageState homeTopImageState = this.homeTopImageState;
        ValueHolder trailerModeSource = this.trailerModeSource;
        ValueHolder positionSource = this.positionSource;
        Task result = null;
        switch (i7) {
            case 0:
                final TodayPresenter todayPresenter = this.presenter;
                todayPresenter.getClass();
                // Requires the UI thread, because the view is touched below.
                RuntimeAssert.assertOnUiThread();
                View2 view = todayPresenter.getView();
                if (view != null) {
                    List cards = (List) list;
                    HomeView homeView = (HomeView) view;
                    ArrayList validItems = todayPresenter.validateItems(cards);
                    int intValue = ((Integer) positionSource.get()).intValue();
                    VideoTrailerMode videoTrailerMode = (VideoTrailerMode) trailerModeSource.get();
                    homeView.showCardList(validItems, intValue, homeTopImageState);
                }
                // Returned even when no view is attached, so the chain continues either way.
                return Task.forResult(null);
            default:
                final TodayPresenter todayPresenter2 = this.presenter;
                todayPresenter2.getClass();
                RuntimeAssert.assertOnUiThread();
                View2 view2 = todayPresenter2.getView();
                if (view2 != null) {
                    List cards = (List) list;
                    HomeView homeView = (HomeView) view2;
                    // With the feed already loaded, a completed task is returned without touching
                    // the view.
                    if (todayPresenter2.feedLoaded) {
                        result = Task.forResult(null);
                    } else {
                        // The antecedent's result must be a non-null Boolean; true shows the intro
                        // before the cards.
                        if (((Boolean) task.getResult()).booleanValue()) {
                            homeView.showIntro();
                        }
                        ArrayList validItems2 = todayPresenter2.validateItems(cards);
                        int intValue2 = ((Integer) positionSource.get()).intValue();
                        VideoTrailerMode videoTrailerMode2 = (VideoTrailerMode) trailerModeSource.get();
                        // The view's task is passed back so continuations chained after this one
                        // run only once the list display finishes.
                        result = homeView.showCardList(validItems2, intValue2, homeTopImageState);
                    }
                }
                // With no view attached, result is still null when returned.
                return result;
        }
    }
}
