/*
 * Wraps a configuration object so it can be returned through the p_2 interface's j method. Its
 * Builder keeps its own options store. The builder can be seeded from an existing configuration
 * with from, and build wraps the contents of that store in a new holder.
 */
package app.runtime;

import androidx.camera.core.impl.f_2;
import androidx.camera.core.impl.l_2;
import androidx.camera.core.impl.m_2;
import androidx.camera.core.impl.n_2;
import androidx.camera.core.impl.p_2;

import app.capture.ConfigBuilder;
import app.dispatch5.CallbackDispatcher2;

public class CameraOptionsHolder implements p_2 {
    public final f_2 config;

    public CameraOptionsHolder(f_2 config) {
        this.config = config;
    }

    @Override
    public final f_2 j() {
        return config;
    }

    public static final class Builder implements ConfigBuilder<CameraOptionsHolder> {
        public final m_2 options = m_2.E();

        public static Builder from(f_2 config) {
            Builder builder = new Builder();
            // The source config is walked with a CallbackDispatcher2 holding this builder and the
            // config, and the builder is returned only after that call.
            config.h(new CallbackDispatcher2(1, builder, config));
            return builder;
        }

        public final CameraOptionsHolder build() {
            return new CameraOptionsHolder(n_2.D(this.options));
        }

        @Override
        public final l_2 getCaptureConfig() {
            throw null;
        }
    }
}
