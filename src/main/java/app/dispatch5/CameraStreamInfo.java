/*
 * Holds per-camera state worked out once from camera characteristics. It records whether
 * capability value 4 is reported and, for each input format, the size that
 * CompareSizesByArea(true) sorts first. It also owns an image ring buffer, which
 * ImageCallbackAdapter fills. The capture callback, surface, reader and writer slots start null,
 * and the disabled and suspended flags start false; the constructor sets none of them.
 */
package app.dispatch5;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageWriter;
import android.util.Size;

import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.CompareSizesByArea;

import app.tasks.CameraCharacteristicsCompat;
import buffers.ImageRingBuffer;

import java.util.Arrays;
import java.util.HashMap;

public final class CameraStreamInfo {

    public final CameraCharacteristicsCompat characteristics;
    /**
     * Maps an input format code to one Size; it is empty when the stream map or its input formats
     * are null.
     */
    public final HashMap inputSizeMap;
    public final ImageRingBuffer zoomState;
    public CameraCaptureCallback captureCallback;
    public DeferrableSurface imageSaver;
    public SafeCloseImageReaderProxy surfaceConfig;
    public ImageWriter imageWriter;
    /**
     * Set from the capability scan in the constructor.
     */
    public boolean hasReprocessing = false;
    public boolean disabled = false;
    public boolean suspended = false;

    public CameraStreamInfo(CameraCharacteristicsCompat characteristics) {
        this.characteristics = characteristics;

        // Capability 4 is private reprocessing.
        boolean reprocessing = false;
        int[] caps = this.characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (caps != null) {
            int count = caps.length;
            int i = 0;
            // The scan stops at the first match; a null capabilities array leaves the flag false.
            while (i < count) {
                int capability = caps[i];
                if (capability == 4) {
                    reprocessing = true;
                    break;
                }
                ++i;
            }
        }
        this.hasReprocessing = reprocessing;

        StreamConfigurationMap streamMap = this.characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        HashMap inputSizes;
        if (streamMap != null && streamMap.getInputFormats() != null) {
            inputSizes = new HashMap();
            int i = 0;
            int length = streamMap.getInputFormats().length;
            while (i < length) {
                int inputFormat = streamMap.getInputFormats()[i];
                Size[] inputSize = streamMap.getInputSizes(inputFormat);
                // Formats that report no sizes are left out of the map instead of being stored
                // with null.
                if (inputSize != null) {
                    // Only the first size after sorting with CompareSizesByArea(true) is stored
                    // for each input format.
                    Arrays.sort(inputSize, new CompareSizesByArea(true));
                    inputSizes.put(inputFormat, inputSize[0]);
                }
                ++i;
            }
        } else {
            inputSizes = new HashMap();
        }
        this.inputSizeMap = inputSizes;
        // The ring buffer is created here with a DispatchCallback(2), and the image listeners for
        // this stream enqueue frames into it.
        this.zoomState = new ImageRingBuffer(new DispatchCallback(2));
    }
}
