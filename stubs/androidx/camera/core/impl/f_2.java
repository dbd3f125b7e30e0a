// Stand-in for a CameraX core class under its R8 name (androidx.camera is not served); the
// app's decompiled camera2 code reaches it. This device has no camera, so it is never driven.
// Config: a read-only set of options. b(option) contains, a(option) value (throws when
// absent), f(option, default) value or default, h(matcher) visits every option.
package androidx.camera.core.impl;

import java.util.Set;

public interface f_2 {

    boolean b(a_2<?> option);

    Object a(a_2<?> option);

    Object f(a_2<?> option, Object valueIfMissing);

    Set<a_2<?>> c();

    void h(b_2 matcher);

    /** OptionMatcher: called per option; returning false stops. */
    interface b_2 {
        boolean a(a_2<?> option);
    }
}
