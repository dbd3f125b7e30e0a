/*
 * Builds the list of camera ids this source may use and creates camera handles for them. The
 * constructor reads every id from the system camera manager. With no selector all ids are kept;
 * otherwise each id except the default for the selector's lens facing is wrapped in a cached
 * CameraInfoRecord and run through the selector's filter. Ids "0" and "1" are then kept as they
 * are, and any other id stays only if it reports the backward compatible capability. getCamera
 * creates a handle for an id on that final list, reusing the same record cache.
 */
package app.dispatch5;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import androidx.camera.camera2.internal.CameraUnavailableExceptionHelper;

import app.capture.CameraSelector;
import app.tasks.CameraManagerBase;
import app.tasks.CameraManagerCompat;
import camera.CameraDetails;
import camerainternal.CameraCoordinator;
import camerainternal.CameraDetailsInternal;
import camerainternal.CameraSource;
import camerainternal.ThreadConfig;
import camerainternal.ThreadSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

public final class CameraIdRepository implements CameraSource {

    public final CameraManagerCompat cameraManager;
    public final DisplayMetricsProvider displayProvider;
    /**
     * One coordinator, shared by every handle this repository creates.
     */
    public final CameraCoordinator cameraConfig;
    public final ThreadConfig cameraProvider;
    /**
     * The final filtered ids, in the order they were collected; getCamera rejects any id that is
     * not here.
     */
    public final ArrayList availableIds;
    /**
     * Maps a camera id to its CameraInfoRecord. Both the constructor and getCamera fill it, so
     * each id's record is built at most once per repository.
     */
    public final HashMap cameraCache = new HashMap();

    public CameraIdRepository(Context context, ThreadSettings cameraProvider,
                              CameraSelector cameraSelector) throws InitializationException {
        this.cameraProvider = cameraProvider;
        cameraConfig = new CameraCoordinator();

        cameraManager = CameraManagerCompat.create(context,
                        cameraProvider.schedulerHandler);
        displayProvider = DisplayMetricsProvider.getInstance(context);

        ArrayList cameraIds;
        try {

            cameraIds = new ArrayList();
            CameraManagerBase managerImpl = (CameraManagerBase) cameraManager.impl;
            String[] cameraIdList;
            try {
                // A CameraAccessException here is rewrapped as the compat type, so the outer catch
                // turns it into an InitializationException.
                cameraIdList = managerImpl.cameraManager.getCameraIdList();
            } catch (CameraAccessException e) {
                throw new CameraAccessExceptionCompat(e);
            }
            List allIds = Arrays.asList(cameraIdList);
            if (cameraSelector == null) {
                for (String id : (List<String>) allIds) {
                    cameraIds.add(id);
                }
            } else {
                String defaultIdWithLensFacing;
                try {
                    // resolveDefault throws IllegalStateException when no default is found; the
                    // null then matches no id, so no id is skipped below.
                    defaultIdWithLensFacing =
                            CameraIdResolver.resolveDefault(cameraManager, cameraSelector.getLensFacing(),
                                    allIds);
                } catch (IllegalStateException ignored) {
                    // Do nothing if default id is not found.
                    defaultIdWithLensFacing = null;
                }

                ArrayList camList = new ArrayList();
                for (String id : (List<String>) allIds) {
                    // Only adds the camera if it is not default camera.
                    if (id.equals(defaultIdWithLensFacing)) {
                        continue;
                    }

                    HashMap cache = cameraCache;
                    CameraInfoRecord camera;
                    try {
                        camera = (CameraInfoRecord) cache.get(id);
                        // A record is created on first use and cached, so a repeated id or a later
                        // getCamera call reuses the same instance.
                        if (camera == null) {
                            camera = new CameraInfoRecord(id, cameraManager);
                            cache.put(id, camera);
                        }
                    } catch (CameraAccessExceptionCompat cameraAccessException) {
                        // A failure to read a camera becomes a CameraUnavailableException, which
                        // the outer catch wraps in an InitializationException.
                        throw CameraUnavailableExceptionHelper.createFrom(cameraAccessException);
                    }

                    camList.add(camera);
                }

                // The selector works on records, so each id it keeps is read back through the
                // internal details type; a selector that returned another CameraDetails type would
                // cause a ClassCastException.
                for (CameraDetails cam : (List<CameraDetails>) cameraSelector.filterCameras(camList)) {
                    cameraIds.add(
                            ((CameraDetailsInternal) cam).getCameraId());
                }
            }
        } catch (CameraAccessExceptionCompat cameraAccessException) {
            throw new InitializationException(CameraUnavailableExceptionHelper.createFrom(cameraAccessException));
        } catch (CameraUnavailableException cameraUnavailableException) {
            throw new InitializationException(cameraUnavailableException);
        }

        // Keep only cameras that report the backward compatible capability.
        final ArrayList availableCameraIds = new ArrayList();
        for (String id : (ArrayList<String>) cameraIds) {
            // Ids "0" and "1" skip the capability query.
            if (id.equals("0") || id.equals("1")) {
                availableCameraIds.add(id);
                continue;
            }

            boolean isBackwardCompatible = false;
            if (!"robolectric".equals(Build.FINGERPRINT)) {
                try {
                    // A null capabilities array leaves the id out, and so does an array without
                    // the backward compatible value.
                    int[] reqCapabilities =
                            cameraManager.getCameraCharacteristics(id)
                                    .get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                    if (reqCapabilities != null) {
                        for (int reqCapability : reqCapabilities) {
                            if (reqCapability
                                    == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                                isBackwardCompatible = true;
                                break;
                            }
                        }
                    }
                } catch (CameraAccessExceptionCompat cameraAccessException) {
                    // A failure here stops construction at once instead of just dropping the id.
                    throw new InitializationException(CameraUnavailableExceptionHelper.createFrom(cameraAccessException));
                }
            } else {
                // Under Robolectric the capability check is skipped.
                isBackwardCompatible = true;
            }

            if (isBackwardCompatible) {
                availableCameraIds.add(id);
            }
        }
        this.availableIds = availableCameraIds;
    }

    @Override
    public final CameraManagerCompat getCameraManager() {
        return this.cameraManager;
    }

    @Override
    public final CameraHandle getCamera(String cameraId) throws CameraUnavailableException {
        // Only ids that passed the constructor's filters are accepted; any other id throws
        // IllegalArgumentException.
        if (!this.availableIds.contains(cameraId)) {
            throw new IllegalArgumentException(
                    "The given camera id is not on the available camera id list.");
        }

        CameraManagerCompat cameraManagerCompat = this.cameraManager;
        HashMap cache = this.cameraCache;
        CameraInfoRecord camera;
        try {
            // Uses the same lazy cache as the constructor; an access failure reaches the caller as
            // a CameraUnavailableException.
            camera = (CameraInfoRecord) cache.get(cameraId);
            if (camera == null) {
                CameraManagerCompat manager = this.cameraManager;
                camera = new CameraInfoRecord(cameraId, manager);
                cache.put(cameraId, camera);
            }
        } catch (CameraAccessExceptionCompat cameraAccessException) {
            throw CameraUnavailableExceptionHelper.createFrom(cameraAccessException);
        }

        CameraCoordinator deviceConfig = this.cameraConfig;
        ThreadConfig provider = this.cameraProvider;
        // The executor and handler are read from the thread config on each call, not stored in
        // this repository.
        Executor executor = provider.getExecutor();
        Handler handler = provider.getHandler();
        DisplayMetricsProvider collector = this.displayProvider;

        return
                new CameraHandle(cameraManagerCompat, cameraId, camera, deviceConfig, executor, handler, collector);
    }

    @Override
    public final LinkedHashSet getAvailableCameraIds() {
        // Returns a fresh copy, so callers can change it without affecting availableIds;
        // LinkedHashSet keeps the list order and drops duplicates.
        return new LinkedHashSet(this.availableIds);
    }
}
