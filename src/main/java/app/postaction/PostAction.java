package app.postaction;

import java.io.Serializable;

import app.discussion.model.PostModel;

/**
 * Base class for a pending action the user took on a post. It is {@link Serializable} so that it
 * can be kept in the presenter's saved state.
 */
public abstract class PostAction implements Serializable {
    /**
     * The action code. DeferredPostAction rejects 0 and compares codes through FeedTypeUtils.
     */
    public abstract int getAction();

    public abstract PostModel getPost();

    public abstract String getTag();
}
