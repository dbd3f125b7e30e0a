package co.sylavik.shared.ruleengine.context;

import co.sylavik.shared.ruleengine.data.congrat.CongratsScene;
import co.sylavik.shared.ruleengine.data.congrat.DynamicScene;
import co.sylavik.shared.ruleengine.data.congrat.ShareQuoteScene;
import co.sylavik.shared.ruleengine.data.congrat.VideoScene;

/**
 * The "builder" a congrat script is given: each call returns a new builder for one scene, which
 * the script configures and adds to its screen. Subclasses add the scenes that need their context.
 */
public class CongratBuilderContext {

    public CongratsScene.Builder buildCongratsScene() {
        return new CongratsScene.Builder();
    }

    public DynamicScene.Builder buildDynamicScene() {
        return new DynamicScene.Builder();
    }

    public ShareQuoteScene.Builder buildShareQuoteScene() {
        return new ShareQuoteScene.Builder();
    }

    public VideoScene.Builder buildVideoScene() {
        return new VideoScene.Builder();
    }
}
