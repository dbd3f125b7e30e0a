package feature;

import app.discussion.model.PostModel;
import mvp.View2;

/**
 * A screen that opens posts, first asking for an action (e.g. signing in) when one is pending.
 */
public interface FeatureView extends View2 {
    void showActionPrompt();

    void openPost(PostModel post);
}
