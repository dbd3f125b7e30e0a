/*
 * Callback receiving a share config key, screen name and change flag.
 */
package co.sylavik.app.ui.screen;

public interface ShareListener {
    void onShare(String configKey, String screenName, boolean somethingChanged);
}
