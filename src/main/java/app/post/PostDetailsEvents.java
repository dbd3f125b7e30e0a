/*
 * Holds a UserAuthManager and nests two families of event types for the post details screen.
 * PostEvent wraps either a post action or a post. DetailsEvent reports a post as loaded or
 * deleted.
 */
package app.post;

import auth.UserAuthManager;
import app.discussion.model.PostModel;
import app.postaction.DeferredPostAction;
import app.postaction.PostAction;

public final class PostDetailsEvents {

    public final UserAuthManager source;

    public PostDetailsEvents(UserAuthManager source) {
        this.source = source;
    }

    /**
     * Implementations are told apart by their type. Each one carries a single final field set once
     * in its constructor.
     */
    public interface PostEvent {

        public static final class ContentEvent implements PostEvent {
            public final PostAction action;

            /**
             * A DeferredPostAction is accepted but stored as the wider PostAction, so readers see
             * only the PostAction type.
             */
            public ContentEvent(DeferredPostAction action) {
                this.action = action;
            }
        }

        public static final class PostItemEvent implements PostEvent {
            public final PostModel post;

            public PostItemEvent(PostModel post) {
                this.post = post;
            }
        }
    }

    /**
     * What happened to the post a details screen shows: loaded, or deleted.
     */
    public interface DetailsEvent {
        public static final class Loaded implements DetailsEvent {
            public final PostModel post;

            public Loaded(PostModel post) {
                this.post = post;
            }
        }

        public static final class Deleted implements DetailsEvent {
            public final PostModel post;

            public Deleted(PostModel post) {
                this.post = post;
            }
        }
    }
}
