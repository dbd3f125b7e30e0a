/*
 * Declares the six actions a settings-screen presenter bound to ScreenView must implement;
 * ScreenPresenter supplies each one.
 */
package app.settings4;

public abstract class BasePresenter extends mvp.BasePresenter<ScreenView> {
    public abstract void setProgressVisible(boolean visible);

    public abstract void fetchInitial();

    public abstract void reloadState();

    public abstract void requestRefresh();

    public abstract void setEnabled(boolean enabled);

    public abstract void updateSetting(boolean enabled);
}
