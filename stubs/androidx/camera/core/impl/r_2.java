// Stand-in for a CameraX core class under its R8 name (androidx.camera is not served); the
// app's decompiled camera2 code reaches it. This device has no camera, so it is never driven.
// UseCaseAttachState: a the use cases by name; f(..) marks one attached and updates it.
// a_2 filters, b_2 holds one use case's session config, config and attached/active flags.
package androidx.camera.core.impl;

import java.util.LinkedHashMap;

public class r_2 {

    public final LinkedHashMap<String, b_2> a = new LinkedHashMap<>();

    public void f(String name, q_2 sessionConfig, s_2 useCaseConfig) {
        b_2 info = a.get(name);
        if (info == null) {
            info = new b_2(sessionConfig, useCaseConfig);
            a.put(name, info);
        }
        info.c = true;
    }

    public interface a_2 {
        boolean f(b_2 info);
    }

    public static final class b_2 {
        public final q_2 a;
        public final s_2 b;
        public boolean c;
        public boolean d;

        public b_2(q_2 sessionConfig, s_2 useCaseConfig) {
            this.a = sessionConfig;
            this.b = useCaseConfig;
        }
    }
}
