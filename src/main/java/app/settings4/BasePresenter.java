package app.settings4;

import mvp.Presenter;

/**
 * Contract for the settings screen presenter. It drives a ScreenView.
 */
public abstract class BasePresenter extends Presenter<ScreenView> {
    public abstract void setProgressVisible(boolean visible);

    public abstract void fetchInitial();

    public abstract void reloadState();

    public abstract void requestRefresh();

    public abstract void setEnabled(boolean enabled);

    public abstract void updateSetting(boolean enabled);
}
