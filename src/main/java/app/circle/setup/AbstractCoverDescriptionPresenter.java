package app.circle.setup;

import circlemodel.CircleData;

import mvp.BasePresenter;

/**
 * Setup cover and description for a circle.
 */
public abstract class AbstractCoverDescriptionPresenter extends BasePresenter<CoverDescriptionView> {

    public abstract void onCreateCircle();

    public abstract void loadCircleDetails();

    /**
     * loadCover, saveDescription and saveCover each act on the circle data they are given.
     */
    public abstract void loadCover(CircleData data);

    public abstract void saveDescription(CircleData data);

    public abstract void saveCover(CircleData data);

    public abstract void setCircleTitle(String title);

    /** Back from the form with its current data. */
    public abstract void onBackNavigation(CircleData data);

}
