package co.sylavik.app.ui.screen;

import mvp.View2;

/**
 * A screen its presenter can ask to reload what it shows.
 */
public interface ScreenView extends View2 {
    void refresh();
}
