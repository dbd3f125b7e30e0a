package app.garvidex;

import mvp.BasePresenter;

/**
 * Responsible for updating the GarviDexView {@link GarviDexView}
 */
public abstract class GarviDexPresenter extends BasePresenter<GarviDexView> {

    /**
     * Reloads the categories. The list presenter starts the load asynchronously.
     */
    public abstract void refresh();
}
