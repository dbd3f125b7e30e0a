package app.presenter.base;

import mvp.BasePresenter;

/**
 * Base for presenters bound to a ScreenView; subclasses decide how loading is done.
 */
public abstract class ScreenPresenter extends BasePresenter<ScreenView> {

    /**
     * Loads the screen and notifies the view through its onLoaded method.
     */
    public abstract void load();
}
