package co.sylavik.shared.mvp.tabs.domain.model;

/**
 * A tooltip shown over a tab of the bottom navigation: its text, the tab it points at, and whether
 * the user can dismiss it.
 */
public abstract class TabTooltip {

    public abstract String title();

    public abstract Tab tab();

    public abstract boolean isDismissable();
}
