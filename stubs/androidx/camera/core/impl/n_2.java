// Stand-in for a CameraX core class under its R8 name (androidx.camera is not served); the
// app's decompiled camera2 code reaches it. This device has no camera, so it is never driven.
// OptionsBundle: an immutable Config. A is the empty one, D(config) copies a config.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class n_2 implements f_2 {

    public static final n_2 A = new n_2(new LinkedHashMap<a_2<?>, Object>());

    final Map<a_2<?>, Object> options;

    n_2(Map<a_2<?>, Object> options) {
        this.options = options;
    }

    public static n_2 D(f_2 config) {
        Map<a_2<?>, Object> copy = new LinkedHashMap<>();
        for (a_2<?> option : config.c()) {
            copy.put(option, config.a(option));
        }
        return new n_2(copy);
    }

    @Override
    public boolean b(a_2<?> option) {
        return options.containsKey(option);
    }

    @Override
    public Object a(a_2<?> option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return options.get(option);
    }

    @Override
    public Object f(a_2<?> option, Object valueIfMissing) {
        return options.containsKey(option) ? options.get(option) : valueIfMissing;
    }

    @Override
    public Set<a_2<?>> c() {
        return Collections.unmodifiableSet(options.keySet());
    }

    @Override
    public void h(f_2.b_2 matcher) {
        for (a_2<?> option : options.keySet()) {
            if (!matcher.a(option)) {
                return;
            }
        }
    }
}
