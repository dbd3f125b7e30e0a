package app.capture;

import callbacks.Config;

/**
 * A callback to get the {@link Config}.
 */
public interface ConfigProvider {

    Config getConfig();

}
