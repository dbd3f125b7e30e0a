// Stand-in for a CameraX core class under its R8 name (androidx.camera is not served); the
// app's decompiled camera2 code reaches it. This device has no camera, so it is never driven.
// MutableOptionsBundle: E() an empty one, F(config) a copy; H(option, value) inserts.
package androidx.camera.core.impl;

import java.util.LinkedHashMap;
import java.util.Map;

public class m_2 extends n_2 {

    m_2(Map<a_2<?>, Object> options) {
        super(options);
    }

    public static m_2 E() {
        return new m_2(new LinkedHashMap<a_2<?>, Object>());
    }

    public static m_2 F(f_2 config) {
        m_2 bundle = E();
        for (a_2<?> option : config.c()) {
            bundle.options.put(option, config.a(option));
        }
        return bundle;
    }

    public void H(a_2<?> option, Object value) {
        options.put(option, value);
    }
}
