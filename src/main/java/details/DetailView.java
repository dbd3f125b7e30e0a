package details;

import mvp.View2;

/** A detail screen that is told when it opens and closes. */
public interface DetailView extends View2 {
    void onOpened();

    void onClosed();
}
