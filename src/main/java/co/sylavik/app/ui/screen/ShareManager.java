package co.sylavik.app.ui.screen;

import java.util.Map;

/**
 * Starts a share from a screen: the share config named by configKey, with the given parameters
 * added to the shared link.
 */
public interface ShareManager {

    void share(BaseActivity activity, String configKey, Map<String, String> params);
}
