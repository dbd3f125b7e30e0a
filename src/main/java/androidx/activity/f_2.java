package androidx.activity;

import app.capture.e1_2;
import app.capture.t1_2;

import android.graphics.SurfaceTexture;
import android.media.UnsupportedSchemeException;
import android.view.Surface;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.drm.e_2;

import java.util.Objects;
import java.util.UUID;

import n1.v2_2;

import app.dispatch5.w_2;

public final class f_2 implements w40.l_2.a_2, e1_2.d_2, com.google.android.exoplayer2.drm.g_2.c_2, i30.l_2 {
    public f_2(e30.b_2.a_2 event, float value) {
    }

    public static int[] _values() {
        return w_2.d(18);
    }

    /**
     * Accepts only 1 or 2 and returns it unchanged. Any other value throws NullPointerException
     * via throw null.
     */
    public static int c(int i) {
        if (i == 1) {
            return 1;
        }
        if (i != 2) {
            throw null;
        }
        return 2;
    }

    /**
     * Hash step (hash + i) * factor, for example hash 5, i 2 and factor 31 give 217. Overflow
     * wraps silently.
     */
    public static int d(String str, int i, int factor) {
        return (str.hashCode() + i) * factor;
    }

    public static int e(kotlin.jvm.functions.Function0 function, int i, int factor) {
        return (function.hashCode() + i) * factor;
    }

    /**
     * Returns the builder's whole content, not just the part appended here.
     */
    public static String f(StringBuilder sb, long j, char c) {
        sb.append(j);
        sb.append(c);
        return sb.toString();
    }

    public static String g(StringBuilder sb, String str, String suffix) {
        sb.append(str);
        sb.append(suffix);
        return sb.toString();
    }

    public static w0.m_2 h(n1.i_2 source) {
        w0.m_2 result = new w0.m_2();
        source.M0(result);
        return result;
    }

    /**
     * Always throws NullPointerException, and the arguments are never read.
     */
    public static void i(int i, int j, Class cls) {
        throw null;
    }

    /**
     * The target call runs before source.u(flags).
     */
    public static void j(int i, u1.a_2 target, v2_2 value, n1.i_2 source, int flags) {
        target.w0(value, source, i);
        source.u(flags);
    }

    public static void k(ba0.i_2 source, v90.c_2 target, v90.c_2 other) {
        target.l(source.c());
        x90.h_2.c(other);
    }

    /**
     * 1 and 2 map to names. Any other value yields the literal text "null", not a null reference.
     */
    public static String l(int i) {
        return i == 1 ? "Document" : i == 2 ? "RenderOptions" : "null";
    }

    /**
     * Values 1 to 4 map to state names; anything else gives "null".
     */
    public static String m(int i) {
        return i == 1 ? "IDLE" : i == 2 ? "QUEUING" : i == 3 ? "QUEUED" : i == 4 ? "RUNNING" : "null";
    }

    /**
     * Values 1 to 3 map to status names; anything else gives "null".
     */
    public static String n(int i) {
        return i == 1 ? "OK" : i == 2 ? "BAD_CONFIG" : i == 3 ? "AUTH_ERROR" : "null";
    }

    @Override
    public final void a(t1_2 request) {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        // The buffer takes the request's resolution before the Surface wraps the texture.
        surfaceTexture.setDefaultBufferSize(request.b.getWidth(), request.b.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        request.a(surface, u50.a_2.t(), new g0.d_2(surfaceTexture, surface));
    }

    // Falls back to a placeholder DRM instance when the platform one cannot be created.
    @Override
    public final com.google.android.exoplayer2.drm.g_2 acquireExoMediaDrm(UUID uuid) {
        // Any exception from the constructor, not only UnsupportedSchemeException, is wrapped and
        // then dropped rather than rethrown.
        UnsupportedDrmException exception;
        try {
            return new com.google.android.exoplayer2.drm.h_2(uuid);
        } catch (UnsupportedSchemeException e) {
            try {
                throw new UnsupportedDrmException(e);
            } catch (UnsupportedDrmException e2) {
                exception = e2;
            }
        } catch (Exception e) {
            try {
                throw new UnsupportedDrmException(e);
            } catch (UnsupportedDrmException e2) {
                exception = e2;
            }
        }
        Objects.toString(uuid);
        return new e_2();
    }

    @Override
    public final i30.h_2[] createExtractors() {
        // An empty array means no extractor is offered.
        return new i30.h_2[0];
    }

    @Override
    public final void invoke(Object obj) {
        ((e30.b_2) obj).getClass();
    }
}
