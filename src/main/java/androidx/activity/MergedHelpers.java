/*
 * Gathers unrelated static helpers and four interface callbacks in a class with no fields, so none
 * of its methods share state. The static methods work alone: hash steps that fold a value into a
 * running total, StringBuilder appends that return the built text, name lookups for 1-based int
 * codes, and single Compose and Firebase Performance steps. The instance methods answer a camera
 * preview surface request, a media DRM request, an extractor factory request and a listener event.
 */
package androidx.activity;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil;
import com.google.firebase.perf.util.Timer;

import java.util.Objects;
import java.util.UUID;

/**
 * Small helpers of the app and its libraries merged into one class: hash and toString steps,
 * Compose and Firebase Performance steps, the names of int-coded values, and the callbacks a
 * camera preview, a media DRM and an extractor factory take.
 */
public final class MergedHelpers implements ListenerSet.Event, Preview.SurfaceProvider, ExoMediaDrm.Provider, ExtractorsFactory {
    public MergedHelpers(AnalyticsListener.EventTime event, float value) {
    }

    public static int[] _values() {
        // The unboxed enum's values are its ordinals plus one.
        int[] values = new int[18];
        // Example: index 0 holds 1 and index 17 holds 18, so the array lists 1 to 18 in order.
        for (int n = 0; n < values.length; n++) {
            values[n] = n + 1;
        }
        return values;
    }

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
     * Folds a string into a running hash: a hash of 5, i of 10 and factor 31 give (5+10)*31 = 465.
     * Int arithmetic wraps silently on overflow, and a null str throws NullPointerException.
     */
    public static int hashStep(String str, int i, int factor) {
        return (str.hashCode() + i) * factor;
    }

    /**
     * Same step for a function object, whose hashCode is Object's identity hash unless its class
     * overrides it.
     */
    public static int hashStep(kotlin.jvm.functions.Function0 function, int i, int factor) {
        return (function.hashCode() + i) * factor;
    }

    /**
     * Returns the whole buffer, not just the appended part: a buffer holding "x=" with 5 and ';'
     * gives "x=5;". The builder stays modified for later use.
     */
    public static String appendAndBuild(StringBuilder sb, long j, char c) {
        sb.append(j);
        sb.append(c);
        return sb.toString();
    }

    public static String appendAndBuild(StringBuilder sb, String str, String suffix) {
        sb.append(str);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Each call creates a new instance and writes it into the composer's current remembered slot;
     * nothing already stored there is read first.
     */
    public static MutableInteractionSource rememberInteractionSource(Composer source) {
        MutableInteractionSource result = InteractionSourceKt.MutableInteractionSource();
        source.updateRememberedValue(result);
        return result;
    }

    public static void i(int i, int j, Class cls) {
        throw null;
    }

    /**
     * The target call runs before source.startReplaceableGroup(flags).
     */
    public static void invokeThenStartReplaceableGroup(int i, kotlin.jvm.functions.Function3 target, SkippableUpdater value, Composer source, int flags) {
        // The lambda gets the updater and composer before the replaceable group is opened, so its
        // calls on the composer happen outside that group.
        target.invoke(value, source, i);
        source.startReplaceableGroup(flags);
    }

    /**
     * The timer's elapsed microseconds become target's response-completed time, and then other is
     * passed to logError; target and other may be the same builder or different ones.
     */
    public static void completeAndLogError(Timer source, NetworkRequestMetricBuilder target, NetworkRequestMetricBuilder other) {
        target.setTimeToResponseCompletedMicros(source.getDurationMicros());
        NetworkRequestMetricBuilderUtil.logError(other);
    }

    /**
     * Codes 1 and 2 have names; any other code, including 0, yields the four-letter string "null",
     * not a null reference.
     */
    public static String l(int i) {
        return i == 1 ? "Document" : i == 2 ? "RenderOptions" : "null";
    }

    public static String m(int i) {
        // Codes 1 to 4 name the states in order, e.g. 3 gives "QUEUED"; any other code gives
        // "null".
        return i == 1 ? "IDLE" : i == 2 ? "QUEUING" : i == 3 ? "QUEUED" : i == 4 ? "RUNNING" : "null";
    }

    public static String n(int i) {
        return i == 1 ? "OK" : i == 2 ? "BAD_CONFIG" : i == 3 ? "AUTH_ERROR" : "null";
    }

    @Override
    public final void onSurfaceRequested(SurfaceRequest request) {
        // The buffer is sized to the requested resolution. The surface is handed to no view, so
        // frames the camera writes into it are not displayed.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.getResolution().getWidth(), request.getResolution().getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // The direct executor runs the release callback on whichever thread reports the result.
        // The surface is released before the texture it was built from.
        request.provideSurface(surface, MoreExecutors.directExecutor(), result -> {
            surface.release();
            surfaceTexture.release();
        });
    }

    // Falls back to a placeholder DRM instance when the platform one cannot be created.
    @Override
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        // Any exception from the constructor, not only UnsupportedSchemeException, is wrapped
        // (by newInstance) and then dropped rather than rethrown.
        UnsupportedDrmException exception;
        try {
            return FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException e) {
            exception = e;
        }
        Objects.toString(uuid);
        return new DummyExoMediaDrm();
    }

    @Override
    public final Extractor[] createExtractors() {
        // An empty array means this factory offers no extractor.
        return new Extractor[0];
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
