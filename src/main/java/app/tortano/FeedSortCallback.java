/*
 * Uses one ValueHolder in two ways: accept stores a CircleConfig result in it, and transform
 * builds a FeedResultsPage whose cursor is read back from it.
 */
package app.tortano;

import circle.CircleConfig;
import app.discussion.model.PostModel;
import app.feed.FeedResultsPage;
import callbacks.Consumer2;
import callbacks.ResultListener;
import tasks.ValueHolder;

import java.util.List;

public final class FeedSortCallback implements Consumer2, ResultListener{

    @Override
    public void accept(Object result) {
        CircleConfig config = (CircleConfig) result;
        feedSupplier.set(config);
    }

    @Override
    public Object transform(Object result) {
        List<PostModel> posts = (List<PostModel>) result;

        // An empty list leaves the held value unchanged, so the page reuses the previous cursor;
        // otherwise the last post's id becomes the cursor.
        if (!posts.isEmpty()) {
            PostModel lastPost = posts.get(posts.size() - 1);
            feedSupplier.set(lastPost.getId());
        }

        return new FeedResultsPage(posts.size(), (String) feedSupplier.get(), posts);
    }

    public FeedSortCallback(ValueHolder feedSupplier) {
        this.feedSupplier = feedSupplier;

    }

    public final ValueHolder feedSupplier;

}
