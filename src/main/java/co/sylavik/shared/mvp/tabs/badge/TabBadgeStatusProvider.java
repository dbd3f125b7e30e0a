package co.sylavik.shared.mvp.tabs.badge;

import app.tabs.navigation.TabsPresenter;

import tasks.Task;

/**
 * Implemented once per tab. A provider holds one listener at a time: it is set through
 * setStatusListener and cleared through unsubscribe.
 */
public interface TabBadgeStatusProvider {

    /**
     * A {@link BadgeStatusListener} is used to receive live updates on the state of a tab's
     * notification badge.
     *
     * Unregister (and release) listeners by setting this to null via
     * {@link TabBadgeStatusProvider#unsubscribe()}
     */
    interface BadgeStatusListener {

    }
    /**
     * Registers a callback to be invoked when a tab's badge state changes. Only one callback can
     * be linked to a tab.
     *
     * @param listener the callback to be attached to a tab
     */
    void setStatusListener(TabsPresenter listener);

    /**
     * Reports badge visibility as an asynchronous task result.
     */
    Task<Boolean> isBadgeVisible();

    /**
     * Perform the tab badge evaluation and returns its result.
     *
     * @return task whose result tells whether the badge should be shown.
     */
    Task<Boolean> evaluateBadge();

    /**
     * Removes subscribed listeners on badge changes. Must call this before setting
     * {@link #setStatusListener(TabsPresenter)}.
     */
    void unsubscribe();
}
