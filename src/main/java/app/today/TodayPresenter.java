/*
 * Abstract today-screen presenter: ritual loading and the three launch-button tap handlers.
 */
package app.today;

import mvp.BasePresenter;

public abstract class TodayPresenter extends BasePresenter<TodayView> {
    public abstract void loadRituals();
    public abstract void onLaunchTapped();
    public abstract void onJourneysTapped();
    public abstract void onChallengesTapped();
}
