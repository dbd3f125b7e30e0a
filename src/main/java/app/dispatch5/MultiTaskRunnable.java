/*
 * Runs one deferred job chosen by taskType, using four untyped arguments fixed at construction
 * that each branch casts to the types it needs. The branches mark a use case active on a camera
 * handle, forward capture progress, report an image save error, release a texture view's surface,
 * put a coaching item at the top of a feed list, and set up an analytics client once. Any other
 * type passes all four arguments to a static helper. An argument of the wrong type for its branch
 * makes run() throw ClassCastException.
 */
package app.dispatch5;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.view.Surface;

import androidx.camera.core.ImageCaptureException;

import analytics.AnalyticsClient;
import analytics.DeviceInfoCollector;
import analytics.LocalStore;
import analytics.StoreResetHandler;
import callbacks.TaggedCallback;
import camera.ImageFileWriter;
import camera.ImageSaveListener;
import androidx.camera.core.SurfaceRequest;
import app.tasks.CaptureSessions;
import dorrero.MembersPage;
import co.sylavik.app.ui.screen.circles.feed.TortaNoFragment;
import app.tortano.TortaNoInfo;
import app.feed3.FeedItemFactory;
import app.circles.viewmodel.FeedItemViewModel;
import app.circles.viewmodel.TortaNoAdapter;
import hooks.IdentityEvent;
import hooks.IdentityHooks;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import members.MembersData;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.camera.view.TextureViewImplementation;
import kotlin.jvm.internal.Intrinsics;

import com.amplitude.api.CursorWindowAllocationException;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 5 have their own branches.
     */
    public final int taskType;
    public final Object argA;
    public final Object argB;
    public final Object argC;
    public final Object argD;

    /**
     * The arguments are kept in the given order as argA to argD.
     */
    public MultiTaskRunnable(Object arg1, Object arg2, Object arg3, Object arg4, int taskType) {
        this.taskType = taskType;
        this.argA = arg1;
        this.argB = arg2;
        this.argC = arg3;
        this.argD = arg4;
    }

    /**
     * The String parameter is stored in argB and arg1 in argA, so the fields end up in the same
     * slots as with the other constructor despite the different parameter order.
     */
    public MultiTaskRunnable(int taskType, String arg2, Object arg1, Object arg3, Object arg4) {
        this.taskType = taskType;
        this.argA = arg1;
        this.argC = arg3;
        this.argB = arg2;
        this.argD = arg4;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                CameraHandle captureSession = (CameraHandle) this.argA;
                String surfaceKey = (String) this.argB;
                androidx.camera.core.impl.q_2 surfaceConfig = (androidx.camera.core.impl.q_2) this.argC;
                androidx.camera.core.impl.s_2 surfaceMetadata = (androidx.camera.core.impl.s_2) this.argD;

                captureSession.debugLog("Use case " + surfaceKey + " ACTIVE");

                // The entry is looked up by use case name in the map held by useCaseState and is
                // created from the given config and metadata only when absent.
                androidx.camera.core.impl.r_2 surfaceRepo = captureSession.useCaseState;
                LinkedHashMap activeSurfaceMap = surfaceRepo.a;

                androidx.camera.core.impl.r_2.b_2 surfaceGroup =
                        (androidx.camera.core.impl.r_2.b_2) activeSurfaceMap.get(surfaceKey);
                if (surfaceGroup == null) {
                    surfaceGroup = new androidx.camera.core.impl.r_2.b_2(surfaceConfig, surfaceMetadata);
                    activeSurfaceMap.put(surfaceKey, surfaceGroup);
                }
                surfaceGroup.d = true;

                surfaceRepo.f(surfaceKey, surfaceConfig, surfaceMetadata);
                // Runs after the state map has been changed, so it sees the updated entry.
                captureSession.updateSessionConfig();
                break;
            }
            case 1: {
                CaptureSessions.CaptureCallbackHolder callbackHandler = (CaptureSessions.CaptureCallbackHolder) this.argA;
                CameraCaptureSession session = (CameraCaptureSession) this.argB;
                CaptureRequest request = (CaptureRequest) this.argC;
                CaptureResult result = (CaptureResult) this.argD;

                // The progress callback is forwarded unchanged; wrapping it in a Runnable lets it
                // run on whichever executor receives this task.
                callbackHandler.callback.onCaptureProgressed(session, request, result);
                break;
            }
            case 2: {
                ImageFileWriter imageCapture = (ImageFileWriter) this.argA;
                ImageFileWriter.ErrorType captureError = (ImageFileWriter.ErrorType) this.argC;
                String errorMsg = (String) this.argB;
                Throwable throwable = (Throwable) this.argD;

                ImageSaveListener listener = (ImageSaveListener) imageCapture.callback;
                // Throws NullPointerException at this point if the callback is null.
                listener.getClass();

                // Only FILE_IO_FAILED maps to error code 1; every other error type becomes 0.
                int errorType = captureError == ImageFileWriter.ErrorType.FILE_IO_FAILED ? 1 : 0;

                ImageCaptureException exception =
                        new ImageCaptureException(errorType, errorMsg, throwable);

                // The exception goes to the callback held by the listener, carrying the message
                // and cause passed to this task.
                listener.val$callback.onError(exception);
                break;
            }
            case 3: {
                TextureViewImplementation holder = (TextureViewImplementation) this.argA;
                Surface surface = (Surface) this.argB;
                ListenableFuture pendingResult = (ListenableFuture) this.argC;
                SurfaceRequest surfaceSpec = (SurfaceRequest) this.argD;

                // A listener waiting for the surface to go unused is told first and then cleared,
                // so this path notifies it at most once.
                TextureViewImplementation.OnSurfaceNotInUseListener streamSession = holder.pendingSession;
                if (streamSession != null) {
                    streamSession.onSurfaceNotInUse();
                    holder.pendingSession = null;
                }

                // The surface is released even when no listener was waiting.
                surface.release();

                // These fields are cleared only if they still refer to this request's future and
                // spec, so a newer request stored in the meantime is left alone.
                if (holder.currentResult == pendingResult) {
                    holder.currentResult = null;
                }
                if (holder.currentSpec == surfaceSpec) {
                    holder.currentSpec = null;
                }
                break;
            }

            case 4:
                TortaNoFragment tortaNoFragment = (TortaNoFragment) this.argA;
                TortaNoInfo coachingInfoData = (TortaNoInfo) this.argB;
                MembersData membersData = (MembersData) this.argC;
                MembersPage membersList = (MembersPage) this.argD;

                TortaNoFragment.Companion companion = TortaNoFragment.Companion;

                // These checks throw if any captured value is null, before the list is touched.
                Intrinsics.checkNotNullParameter(tortaNoFragment, "this$0");
                Intrinsics.checkNotNullParameter(coachingInfoData, "$it");
                Intrinsics.checkNotNullParameter(membersData, "$membersData");
                Intrinsics.checkNotNullParameter(membersList, "$members");

                TortaNoAdapter listViewModel = tortaNoFragment.getPostListViewModel();

                FeedItemFactory factory = tortaNoFragment.feedViewModelFactory;
                if (factory != null) {
                    // The member count is read from the members page when the task runs, not when
                    // it was created.
                    FeedItemViewModel viewModel = factory.createCoachingItem(
                            coachingInfoData, membersData, membersList.getCount()
                    );
                    Intrinsics.checkNotNullParameter(viewModel, "feedItemViewModel");
                    listViewModel.setTopBarItem(viewModel);
                    // The top bar item is set first, so the rebuilt list already contains the new
                    // coaching item.
                    listViewModel.rebuildList(false);
                } else {
                    // An unset factory raises Kotlin's uninitialized-property exception; the throw
                    // null after it is never reached, because that call always throws.
                    Intrinsics.throwUninitializedPropertyAccessException("feedViewModelFactory");
                    throw null;
                }
                break;


            case 5:
                AnalyticsClient analyticsEngine = (AnalyticsClient) this.argA;
                Call.Factory callFactory = (Call.Factory) this.argC;
                String userId = (String) this.argB;
                AnalyticsClient eventDelegate = (AnalyticsClient) this.argD;

                IdentityHooks chainProcessor = analyticsEngine.hooks;

                // Setup runs at most once; the flag is set only at the end of the try, so after a
                // failure it stays false.
                if (!analyticsEngine.initialized) {
                    try {
                        // Without a supplied factory, DoubleCheck creates a single OkHttpClient
                        // lazily on the first call and reuses it for every later call.
                        if (callFactory == null) {
                            Provider<OkHttpClient> defaultProvider = OkHttpClient::new;
                            Provider<OkHttpClient> cachedSource = DoubleCheck.provider(defaultProvider);
                            analyticsEngine.callFactory = request -> cachedSource.get().newCall(request);
                        } else {
                            analyticsEngine.callFactory = callFactory;
                        }

                        analyticsEngine.deviceInfo = new DeviceInfoCollector(analyticsEngine.context, analyticsEngine.options);
                        analyticsEngine.deviceId = analyticsEngine.initializeDeviceId();
                        analyticsEngine.deviceInfo.prefetch();

                        // A given user id is set on the delegate and saved under user_id; with
                        // none, the last saved id is loaded, which may be null.
                        if (userId != null) {
                            eventDelegate.userId = userId;
                            analyticsEngine.database.putString("user_id", userId);
                        } else {
                            LocalStore kvStore = analyticsEngine.database;
                            Object lockObj = kvStore;
                            // The read holds the store's monitor, so it cannot run alongside other
                            // code that locks the same store.
                            synchronized (lockObj) {
                                eventDelegate.userId = (String) kvStore.query("store", "user_id");
                            }
                        }

                        LocalStore kvStore = analyticsEngine.database;
                        Object lockObj = kvStore;
                        synchronized (lockObj) {
                            Long optOutFlag = (Long) kvStore.query("long_store", "opt_out");
                            // Opt-out is true only when the stored long equals 1; a missing value
                            // means not opted out.
                            analyticsEngine.optOut = optOutFlag != null && optOutFlag == 1;
                        }

                        // -1 is the default when nothing is stored; only a non-negative stored id
                        // is restored as the current session id.
                        analyticsEngine.previousSessionId = analyticsEngine.readLong(-1L, "previous_session_id");
                        if (analyticsEngine.previousSessionId >= 0) {
                            analyticsEngine.sessionId = analyticsEngine.previousSessionId;
                        }

                        // The sequence number defaults to 0; the last event id, last identify id
                        // and last event time default to -1 when absent.
                        analyticsEngine.sequenceNumber = analyticsEngine.readLong(0L, "sequence_number");
                        analyticsEngine.lastEventId = analyticsEngine.readLong(-1L, "last_event_id");
                        analyticsEngine.lastIdentifyId = analyticsEngine.readLong(-1L, "last_identify_id");
                        analyticsEngine.lastEventTime = analyticsEngine.readLong(-1L, "last_event_time");
                        // The reset handler gets both the client and the delegate.
                        analyticsEngine.database.resetListener = new StoreResetHandler(analyticsEngine, eventDelegate);

                        // Init listeners are notified before identity listeners; the identity
                        // event carries the user id, which may be null, the device id and an empty
                        // property map.
                        chainProcessor.initListeners.dispatch(new TaggedCallback(analyticsEngine, 5));
                        chainProcessor.identityListeners.dispatch(
                                new IdentityEvent(userId, analyticsEngine.deviceId, new HashMap())
                        );
                        analyticsEngine.initialized = true;
                    } catch (CursorWindowAllocationException exception) {
                        String.format("Failed to initialize Amplitude SDK due to: %s", exception.getMessage());
                        // On a cursor window allocation failure the delegate's API key is cleared
                        // and the client stays uninitialized.
                        eventDelegate.apiKey = null;
                    }
                }
                break;

            default:
                // Any taskType other than 0 to 5 lands here; all four arguments go to the static
                // helper unchanged.
                com.applovin.exoplayer2.h.q_2.a_2 loader = (com.applovin.exoplayer2.h.q_2.a_2) this.argA;
                com.applovin.exoplayer2.h.q_2 event = (com.applovin.exoplayer2.h.q_2) this.argB;
                com.applovin.exoplayer2.h.j_2 timeContainer = (com.applovin.exoplayer2.h.j_2) this.argC;
                com.applovin.exoplayer2.h.m_2 extras = (com.applovin.exoplayer2.h.m_2) this.argD;

                com.applovin.exoplayer2.h.q_2.a_2.b(loader, event, timeContainer, extras);
                break;
        }
    }
}
