package action;

import mvp.View2;

/** A view whose content a presenter can ask to be reloaded. */
public interface ActionView extends View2 {
    void refresh();
}
