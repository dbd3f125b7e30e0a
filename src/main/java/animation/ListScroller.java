package animation;

import android.widget.ListView;

/**
 * Scrolls a list to a row with an animation, leaving the row offset pixels below the list's top.
 */
public final class ListScroller {
    public final ListView listView;

    public ListScroller(ListView listView) {
        this.listView = listView;
    }

    public void scrollToPosition(int position, int offset) {
        listView.smoothScrollToPositionFromTop(position, offset);
    }
}
