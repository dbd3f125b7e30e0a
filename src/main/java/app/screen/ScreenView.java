package app.screen;

import mvp.View2;

/**
 * A view with a second state it can switch to.
 */
public interface ScreenView extends View2 {
    void showSecondaryState();
}
