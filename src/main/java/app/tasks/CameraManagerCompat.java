package app.tasks;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;

import androidx.appcompat.widget.QueuedAction;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.concurrent.Executor;

import callbacks.CallbackRunnable;
import callbacks.CameraAvailability;
import executors.ExecutorWrapper;
import runnables.StringRunnable;

/**
 * Compat helper for [CameraManager].
 *
 * <p>
 * There are a couple separate implementations based on available API to normalize behavior across
 * different API versions.
 */
public final
class CameraManagerCompat {

    public static CameraManagerCompat create(final Context context, final Handler compatHandler) {
        // Picks an implementation by SDK level: 29 and up, 28, or the base version for anything
        // older. compatHandler only backs the executor on the base version and is ignored
        // otherwise.
        return new CameraManagerCompat(Build.VERSION.SDK_INT >= 29 ? new CameraManagerApi29(context)
            : (Build.VERSION.SDK_INT >= 28 ? new CameraManagerApi28(context)
                : new CameraManagerBase(context,
                                        new CameraManagerBase.HandlerExecutor(
                                            compatHandler))));
    }

    /**
     * Cache used to hold individual [CameraCharacteristicsCompat] objects. This member only
     * needs to be accessed with a lock on {@link #cache}.
     */
    public final ArrayMap<String, CameraCharacteristicsCompat> cache;
    public final CameraManagerImpl impl;

    public CameraManagerCompat(final CameraManagerBase cameraManagerImpl) {
        // The initial capacity is 4; the map grows when more camera ids are queried.
        this.cache = new ArrayMap<>(4);
        this.impl = cameraManagerImpl;
    }

    /**
     * Queries the capabilities of a camera device.
     *
     * @param cameraId The id of the camera device to query.
     *
     * @return The properties of the given camera.
     */
    public final CameraCharacteristicsCompat getCameraCharacteristics(final String cameraId)
            throws CameraAccessExceptionCompat {
        // The lock is held across the query, so concurrent requests for the same uncached id
        // create only one compat object. Other callers wait until the query returns.
        synchronized (this.cache) {
            CameraCharacteristicsCompat cameraCharacteristics = this.cache.get(cameraId);
            // Only successful lookups are cached. A failed query leaves no entry, so the next call
            // for that id queries again.
            if (cameraCharacteristics == null) {
                try {
                    CameraCharacteristics itemCompat = this.impl.getCameraCharacteristics(cameraId);
                    cameraCharacteristics = new CameraCharacteristicsCompat(itemCompat);
                    this.cache.put(cameraId, cameraCharacteristics);

                } catch (final AssertionError e) {
                    throw new CameraAccessExceptionCompat(e.getMessage(), e);
                }
            }
            return cameraCharacteristics;
        }
    }

    /**
     * Forwards availability changes to the wrapped callback on the given executor.
     */
    public static final class ExecutorAvailabilityCallback extends CameraManager.AvailabilityCallback {

        public final CameraManager.AvailabilityCallback callback;
        public final Executor executor;
        public final Object lock = new Object();
        /**
         * While disabled is true, no new events are posted. Runnables already handed to the
         * executor are not withdrawn and still run.
         */
        public boolean disabled = false;

        /**
         * The executor decides which thread the wrapped callback runs on.
         */
        public ExecutorAvailabilityCallback(final ExecutorWrapper executor,
                                            final CameraAvailability.Callback callback) {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public final void onCameraAvailable(final String s) {
            // The flag is checked and the event is posted under the same lock. A thread that sets
            // disabled while holding this lock therefore sees no post start after it has finished.
            synchronized (ExecutorAvailabilityCallback.this.lock) {
                if (!disabled) {
                    this.executor.execute(new StringRunnable(3, this, s));
                }
            }
        }

        @Override
        public final void onCameraUnavailable(final String s) {
            synchronized (ExecutorAvailabilityCallback.this.lock) {
                if (!disabled) {
                    CallbackRunnable r = new CallbackRunnable(5, this, s);
                    this.executor.execute(r);
                }
            }
        }

        @Override
        public final void onCameraAccessPrioritiesChanged() {
            synchronized (ExecutorAvailabilityCallback.this.lock) {
                if (!disabled) {
                    executor.execute(new QueuedAction(this, 3));

                }
            }
        }
    }

    /**
     * Compat interface used to provide the platform specific implementations of the camera manager
     * compat across the different API versions.
     */
    public interface CameraManagerImpl {

        CameraCharacteristics getCameraCharacteristics(final String cameraId)
                throws CameraAccessExceptionCompat;

        void openCamera(final String cameraId, final ExecutorWrapper executor,
                        final CameraDevice.StateCallback callback)
                throws CameraAccessExceptionCompat;

        void registerAvailabilityCallback(final ExecutorWrapper executor,
                                          final CameraAvailability.Callback callback);

        void unregisterAvailabilityCallback(final CameraAvailability.Callback callback);
    }

}
