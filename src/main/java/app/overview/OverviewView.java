package app.overview;

import mvp.View2;

/**
 * A screen that shows the state its overview presenter holds.
 */
public interface OverviewView extends View2 {
    void showState(Object state);
}
