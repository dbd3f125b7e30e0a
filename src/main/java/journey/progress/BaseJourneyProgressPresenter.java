/*
 * Abstract presenter for the journey progress view, exposing loadProgress.
 */
package journey.progress;

import mvp.BasePresenter;

public abstract class BaseJourneyProgressPresenter extends BasePresenter<JourneyProgressView> {
    public abstract void loadProgress();
}
