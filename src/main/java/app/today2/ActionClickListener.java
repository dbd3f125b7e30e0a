package app.today2;

import scroll.ScrollRequest;

/**
 * Holds the callback through which the today screen is asked to scroll a row into view.
 */
public final class ActionClickListener {

    private ActionClickListener() {
    }

    public interface Listener {
        void onScrollRequest(ScrollRequest scrollRequest);
    }
}
