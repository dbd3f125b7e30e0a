package app.capture;

import androidx.camera.core.impl.f_2;

/**
 * A callback to get the {@link Config}.
 */
public interface ConfigProvider {

    f_2 getConfig();

}
