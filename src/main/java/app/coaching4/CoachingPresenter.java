/*
 * Declares the abstract operations a coaching presenter offers over a CoachingView: loading,
 * playing, selecting and opening entries or series by string id, and showing an entry with a
 * context, trigger and flag.
 */
package app.coaching4;

import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;

import coaching.CoachingPresenterBase.CoachingTrigger;
import mvp.BasePresenter;

public abstract class CoachingPresenter extends BasePresenter<CoachingView> {
    public abstract void loadEntry(String str);

    public abstract void startPlayback(String str);

    public abstract void onEntrySelected(String str);

    public abstract void openSeries(String str);

    public abstract void selectItem(String str, int i);

    public abstract void showCoachingEntry(String coachingEntry, CoachingContext coachingContext, CoachingTrigger coachingTrigger, boolean z);

    public abstract void onEntryClicked(String str);
}
