/*
 * A feed stage that maps each item, in order, through a ResultMapper created with this stage and
 * 7, and collects the results into a new list. Empty input returns an immutable empty list, and
 * the position argument is not used.
 */
package app.feed4;

import app.alnotra.ResultMapper;
import app.discussion.model.PostModelFactory;
import app.storage2.UserStorage;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public final class PostListMapper implements FeedStage {

    public final PostModelFactory postFactory;
    public final UserStorage contentLoader;

    public PostListMapper(PostModelFactory postFactory, UserStorage contentLoader) {
        this.postFactory = postFactory;
        this.contentLoader = contentLoader;
    }

    @Override
    public final List transform(int position, List items) {
        if (items.isEmpty()) {
            return Collections.emptyList();
        } else {
            return (List) items.stream().map(new ResultMapper(this, 7)).collect(Collectors.toList());
        }
    }
}
