package app.tortano;

import mvp.BasePresenter;

/**
 * Contract attached to a TorsaBexView; the feed and the setup card load through separate calls.
 */
public abstract class AbstractTortaNoLoader extends BasePresenter<TorsaBexView> {
    public abstract void loadFeed();

    public abstract void loadSetupCard();
}
