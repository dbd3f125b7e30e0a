package app.dispatch2;

import mvp.View2;

/**
 * A view that can tell the user a score could not be saved.
 */
public interface ScoreView extends View2 {
    void showScoreSaveError();
}
