package feedstage;

import app.feed4.FeedStage;

/**
 * A feed stage that must be prepared each time its pipeline is selected, before it transforms
 * items.
 */
public interface ActionFeedStage extends FeedStage {
    void prepare();
}
