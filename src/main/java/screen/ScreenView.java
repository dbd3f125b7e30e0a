package screen;

import mvp.View2;

/**
 * A screen that shows its presenter's primary and secondary state.
 */
public interface ScreenView extends View2 {
    void showState(Object primaryState, Object secondaryState);
}
