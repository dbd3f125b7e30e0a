/*
 * Opens a camera capture session once the session's deferrable surfaces have resolved to real
 * Surfaces, acting as the async step in a future chain. apply takes the resolved list and checks
 * the session state under the session's lock. Only ordinal 2 proceeds: it maps each deferrable
 * surface to its Surface, moves to OPENING, builds the callbacks, request group and a capture
 * request, then hands them to the session factory's opener. Every other state returns an already
 * failed future instead of throwing, so callers see the error through the future.
 */
package app.dispatch5;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import app.chain.BehaviorChain;
import app.chain.CaptureListener;
import app.chain.Camera2Options;
import com.google.common.util.concurrent.ListenableFuture;
import app.session.CaptureRequestEntry;
import app.session.InputConfig;
import app.session.RequestGroup;

import androidx.camera.core.impl.utils.futures.AsyncFunction;
import com.google.common.util.concurrent.Futures;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class CaptureSessionOpener implements AsyncFunction {

    /**
     * Read for its fields a, c, f and g while the session is assembled; it is final, so every
     * apply sees the same config.
     */
    public final androidx.camera.core.impl.q_2 sessionConfig;
    public final CaptureSessionImpl captureSession;
    /**
     * May be null; then no capture request is built here, but open still receives it.
     */
    public final CameraDevice cameraDevice;

    public CaptureSessionOpener(CaptureSessionImpl captureSession, androidx.camera.core.impl.q_2 sessionConfig, CameraDevice cameraDevice) {
        this.captureSession = captureSession;
        this.sessionConfig = sessionConfig;
        this.cameraDevice = cameraDevice;
    }

    @Override
    public final ListenableFuture apply(Object obj2) {
        CaptureSessionImpl captureSessionImpl = this.captureSession;
        androidx.camera.core.impl.q_2 sessionConfig2 = this.sessionConfig;
        CameraDevice cameraDevice2 = this.cameraDevice;
        List<Surface> list = (List<Surface>) obj2;
        // Holding lock for the whole method keeps state and surfaceMap from changing between the
        // state check and the open call.
        synchronized (captureSessionImpl.lock) {
            int ordinal = captureSessionImpl.state.ordinal();
            // Ordinals 0, 1 and 4 end at the IllegalStateException below, ordinal 2 opens, and any
            // other ordinal, such as 3, gets a CancellationException.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    // Cleared first so no surfaces from an earlier attempt remain; pairing is by
                    // index, so list and deferrableSurfaces must share an order and
                    // deferrableSurfaces must be at least as long as list.
                    captureSessionImpl.surfaceMap.clear();
                    for (int i = 0; i < list.size(); i++) {
                        captureSessionImpl.surfaceMap.put((DeferrableSurface) captureSessionImpl.deferrableSurfaces.get(i), list.get(i));
                    }
                    captureSessionImpl.state = CaptureSessionImpl.State.OPENING;
                    // Wraps the session's own stateCallback together with an adapter around
                    // sessionConfig2.c, so both receive session state events.
                    CompositeSessionCallback compositeSessionCallback = new CompositeSessionCallback(Arrays.asList(captureSessionImpl.stateCallback, new CompositeSessionCallback.SessionStateCallbackAdapter(sessionConfig2.c)));
                    androidx.camera.core.impl.f_2 sessionOptions;
                    Camera2Options sessionDataAdapter = new Camera2Options(sessionOptions = sessionConfig2.f.b);
                    // Falls back to an empty BehaviorChain when the options hold none, so
                    // behaviorChain is not left null here.
                    BehaviorChain behaviorChain = (BehaviorChain) sessionOptions.f(Camera2Options.BEHAVIOR_CHAIN, new BehaviorChain(new CaptureListener[0]));
                    captureSessionImpl.behaviorChain = behaviorChain;
                    List unmodifiableList = Collections.unmodifiableList(new ArrayList(behaviorChain.behaviors));
                    ArrayList arrayList = new ArrayList();
                    Iterator it = unmodifiableList.iterator();
                    while (it.hasNext()) {
                        CaptureListener listener = (CaptureListener) it.next();
                        arrayList.add(listener);
                    }
                    // No listener contributes a capture config, so arrayList2 stays empty
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        it2.next();
                    }
                    androidx.camera.core.impl.d_2.a_2 builder = new androidx.camera.core.impl.d_2.a_2(sessionConfig2.f);
                    Iterator it3 = arrayList2.iterator();
                    while (it3.hasNext()) {
                        androidx.camera.core.impl.d_2 captureConfig = (androidx.camera.core.impl.d_2) it3.next();
                        builder.c(captureConfig.b);
                    }
                    ArrayList arrayList3 = new ArrayList();
                    // The camera id from the options, or null when unset, is passed to each entry
                    // created below.
                    String str = (String) sessionDataAdapter.config.f(Camera2Options.CAMERA_ID, null);
                    for (androidx.camera.core.impl.q_2.e_2 captureEntry : sessionConfig2.a) {
                        CaptureRequestEntry createEntry = CaptureSessionImpl.createEntry(captureEntry, captureSessionImpl.surfaceMap, str);
                        androidx.camera.core.impl.f_2 config2 = sessionConfig2.f.b;
                        androidx.camera.core.impl.a_2 option = Camera2Options.TIMESTAMP;
                        // A timestamp is set on an entry only when config2.b reports the TIMESTAMP
                        // option; the value is then unboxed as a Long.
                        if (config2.b(option)) {
                            createEntry.builder.setTimestamp(((Long) sessionConfig2.f.b.a(option)).longValue());
                        }
                        arrayList3.add(createEntry);
                    }
                    ArrayList arrayList4 = new ArrayList();
                    ArrayList arrayList5 = new ArrayList();
                    // Keeps the first entry for each target and drops later ones; entries for
                    // targets A, B, A leave A then B.
                    Iterator it4 = arrayList3.iterator();
                    while (it4.hasNext()) {
                        CaptureRequestEntry createEntry2 = (CaptureRequestEntry) it4.next();
                        if (!arrayList4.contains(createEntry2.builder.getTarget())) {
                            arrayList4.add(createEntry2.builder.getTarget());
                            arrayList5.add(createEntry2);
                        }
                    }

                    CameraSession cameraSession = (CameraSession) captureSessionImpl.sessionFactory.opener;
                    cameraSession.callback = compositeSessionCallback;
                    // The callback is set on cameraSession before the RequestGroup is built from
                    // its executor and a DrawableTinter wrapping it.
                    DrawableTinter drawableTinter = new DrawableTinter(cameraSession);
                    Executor executor = cameraSession.executor;
                    RequestGroup cameraQuirkAdapter = new RequestGroup(arrayList5, executor, drawableTinter);
                    // An input configuration is attached only when sessionConfig2.f.c equals 5 and
                    // sessionConfig2.g is non-null.
                    if (sessionConfig2.f.c == 5) {
                        InputConfiguration inputConfiguration = sessionConfig2.g;
                        if (inputConfiguration != null) {
                            InputConfig inputConfigInput = InputConfig.of(inputConfiguration);
                            cameraQuirkAdapter.sessionConfig.setInputConfig(inputConfigInput);
                        }
                    }
                    try {
                        CaptureRequest build = null;
                        androidx.camera.core.impl.d_2 sessionData = builder.d();

                        if (cameraDevice2 != null) {
                            // sessionData.c is passed as the camera2 template type, and the built
                            // request is added to the request group's session config.
                            CaptureRequest.Builder createCaptureRequest = cameraDevice2.createCaptureRequest(sessionData.c);
                            GoldenTriangle.applyOptions(createCaptureRequest, sessionData.b);
                            build = createCaptureRequest.build();
                        }
                        if (build != null) {
                            cameraQuirkAdapter.sessionConfig.addRequest(build);
                        }
                    } catch (CameraAccessException ex) {
                        return Futures.immediateFailedFuture(ex);
                    }
                    SessionFactory sessionFactory = captureSessionImpl.sessionFactory;
                    List<DeferrableSurface> list2 = captureSessionImpl.deferrableSurfaces;
                    // The opener's future is returned as it is, so its result or failure becomes
                    // this step's result.
                    return sessionFactory.opener.open(cameraDevice2, cameraQuirkAdapter, list2);
                }
                if (ordinal != 4) {
                    CancellationException ex = new CancellationException("openCaptureSession() not execute in state: " + captureSessionImpl.state);
                    return Futures.immediateFailedFuture(ex);
                }
            }
            IllegalStateException ex2 = new IllegalStateException("openCaptureSession() should not be possible in state: " + captureSessionImpl.state);
            return Futures.immediateFailedFuture(ex2);
        }
    }
}
