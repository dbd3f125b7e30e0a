package solnezo;

import mvp.BasePresenter;

/**
 * Presenter of the live challenge list; source names the screen it was opened from and goes
 * with every screen the view opens.
 */
public final class SolneZoPresenter extends BasePresenter<SolneZoView> {
    public final String source;

    public SolneZoPresenter(String source) {
        this.source = source;
    }
}
