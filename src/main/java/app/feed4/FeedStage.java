/*
 * A single step of feed building that maps a page position and items to a new list.
 */
package app.feed4;

import java.util.List;

public interface FeedStage {
    List transform(int position, List items);
}
