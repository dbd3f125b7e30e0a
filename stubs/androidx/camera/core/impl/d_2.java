// Stand-in for a CameraX core class under its R8 name (androidx.camera is not served); the
// app's decompiled camera2 code reaches it. This device has no camera, so it is never driven.
// CaptureConfig: the surfaces, options (b), template (c) and callbacks (d) of a capture
// request; h/i are the rotation and JPEG quality options. a_2 is its Builder, b_2 its
// OptionUnpacker. Builder fields: a surfaces, b options, c template, e use the repeating
// surface, f tags.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class d_2 {

    public static final androidx.camera.core.impl.a_2<Integer> h = new androidx.camera.core.impl.a_2<>("camerax.core.captureConfig.rotation", Integer.class, null);
    public static final androidx.camera.core.impl.a_2<Integer> i = new androidx.camera.core.impl.a_2<>("camerax.core.captureConfig.jpegQuality", Byte.class, null);

    final List<DeferrableSurface> surfaces;
    public final f_2 b;
    public final int c;
    public final List<Object> d;
    public final boolean useRepeatingSurface;
    public final Object tagBundle;

    public d_2(List<DeferrableSurface> surfaces, f_2 options, int templateType, List<?> callbacks,
               boolean useRepeatingSurface, Object tagBundle, Object cameraCaptureResult) {
        this.surfaces = surfaces;
        this.b = options;
        this.c = templateType;
        this.d = Collections.unmodifiableList(new ArrayList<Object>(callbacks));
        this.useRepeatingSurface = useRepeatingSurface;
        this.tagBundle = tagBundle;
    }

    /** The surfaces. */
    public List<DeferrableSurface> a() {
        return Collections.unmodifiableList(surfaces);
    }

    public static final class a_2 {
        public final Set<DeferrableSurface> a = new LinkedHashSet<>();
        public m_2 b = m_2.E();
        public int c = -1;
        public boolean e;
        public final MutableTagBundle f = new MutableTagBundle();
        final List<Object> callbacks = new ArrayList<>();

        public a_2() {
        }

        public a_2(d_2 base) {
            a.addAll(base.surfaces);
            b = m_2.F(base.b);
            c = base.c;
            callbacks.addAll(base.d);
            e = base.useRepeatingSurface;
            if (base.tagBundle instanceof MutableTagBundle) {
                f.a.putAll(((MutableTagBundle) base.tagBundle).a);
            }
        }

        /** Adds capture callbacks. */
        public void a(Collection<?> cameraCaptureCallbacks) {
            for (Object callback : cameraCaptureCallbacks) {
                b(callback);
            }
        }

        /** Adds one capture callback. */
        public void b(Object cameraCaptureCallback) {
            if (!callbacks.contains(cameraCaptureCallback)) {
                callbacks.add(cameraCaptureCallback);
            }
        }

        /** Adds implementation options. */
        public void c(f_2 config) {
            for (androidx.camera.core.impl.a_2<?> option : config.c()) {
                b.H(option, config.a(option));
            }
        }

        /** Builds the capture config. */
        public d_2 d() {
            return new d_2(new ArrayList<>(a), n_2.D(b), c, callbacks, e, f, null);
        }
    }

    public interface b_2 {
        void a(i_2 useCaseConfig, a_2 builder);
    }
}
