package screen;

import mvp.BasePresenter;

/**
 * Presenter of a screen with a primary and a secondary state, kept for its view.
 */
public class ScreenPresenter extends BasePresenter<ScreenView> {
    public Object primaryState;
    public Object secondaryState;
}
