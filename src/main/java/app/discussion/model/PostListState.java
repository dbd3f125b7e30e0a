/*
 * Abstract list of Author items together with a separate count.
 */
package app.discussion.model;

import java.util.List;

public abstract class PostListState {

    public abstract List<Author> getItems();

    public abstract int getCount();

}
