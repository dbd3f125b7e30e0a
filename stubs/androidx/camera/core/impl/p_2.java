// Stand-in for a CameraX core class (androidx.camera is not served); the app's decompiled
// camera2 code reaches it. This device has no camera, so it is never driven.
// ReadableConfig: j() its config; reads as that config.
package androidx.camera.core.impl;

import java.util.Set;

public interface p_2 extends f_2 {

    f_2 j();

    @Override
    default boolean b(a_2<?> option) {
        return j().b(option);
    }

    @Override
    default Object a(a_2<?> option) {
        return j().a(option);
    }

    @Override
    default Object f(a_2<?> option, Object valueIfMissing) {
        return j().f(option, valueIfMissing);
    }

    @Override
    default Set<a_2<?>> c() {
        return j().c();
    }

    @Override
    default void h(f_2.b_2 matcher) {
        j().h(matcher);
    }
}
