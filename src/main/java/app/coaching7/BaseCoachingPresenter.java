package app.coaching7;

import mvp.BasePresenter;

public abstract class BaseCoachingPresenter extends BasePresenter<CoachingView> {
    public abstract void loadData();

    /**
     * GarviDexPresenter implements this by calling loadData again.
     */
    public abstract void reload();
}
