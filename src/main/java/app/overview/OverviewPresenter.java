package app.overview;

import mvp.BasePresenter;

/**
 * Presenter of an overview screen: it keeps the state last loaded for its view.
 */
public class OverviewPresenter extends BasePresenter<OverviewView> {
    public Object state;
}
