/*
 * Holds an in-memory list of posts behind a public lock object. replaceItem swaps in a newer copy
 * of a post that is already listed, matching it by id.
 */
package app.circles.data;

import app.discussion.model.PostModel;
import app.discussion.model.PostModelFactory;

import java.util.ArrayList;
import java.util.HashSet;

public final class CircleCache {
    public final Object lock = new Object();
    public ArrayList<PostModel> items = new ArrayList<>();
    public final HashSet seenIds = new HashSet<>();
    public final PostModelFactory store;

    public CircleCache(PostModelFactory cachedFeedItemDao) {
        this.store = cachedFeedItemDao;
    }

    public final void replaceItem(PostModel item) {
        Object object = this.lock;
        synchronized (object) {
            // Only the first post with an equal id is replaced. If none matches, the list stays as
            // it was, so this never adds a post. Every listed post needs a non-null id, because
            // equals is called on it.
            int idx = -1;
            for (int i = 0; i < this.items.size(); i++) {
                if (!this.items.get(i).getId().equals(item.getId())) continue;
                idx = i;
                break;
            }
            if (idx >= 0) {
                this.items.set(idx, item);
            }
            return;
        }
    }
}
