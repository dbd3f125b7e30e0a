package co.sylavik.app.ui.screen;

import android.app.Activity;

import java.util.Map;

/**
 * Opens the app invite flow from a screen.
 */
public interface AppInviteNavigator {
    /**
     * @param configKey the invite configuration to use ("default" when none is named)
     * @param overrides invite fields (see AppInviteConfig) that replace the configuration's own
     */
    void showAppInvite(Activity activity, String configKey, Map<String, ?> overrides);
}
