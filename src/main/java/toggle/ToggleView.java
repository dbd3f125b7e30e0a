package toggle;

import mvp.View2;

/** Shows a switch setting on or off. */
public interface ToggleView extends View2 {
    void showEnabled();

    void showDisabled();
}
