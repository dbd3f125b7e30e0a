package app.dispatch5;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageWriter;
import android.util.Size;

import buffers.ImageRingBuffer;
import camera.CaptureMetadataListener;
import camera.ClosableImageReader;
import cameracompat.CharacteristicsWrapper;
import camerainternal.DeferredSurface;
import camerautil.SizeAreaComparator;

import java.util.Arrays;
import java.util.HashMap;

public final class CameraStreamInfo {

    public final CharacteristicsWrapper characteristics;
    public final HashMap inputSizeMap;
    public final ImageRingBuffer zoomState;
    public CaptureMetadataListener captureCallback;
    public DeferredSurface imageSaver;
    public ClosableImageReader surfaceConfig;
    public ImageWriter imageWriter;
    public boolean hasReprocessing = false;
    public boolean disabled = false;
    public boolean suspended = false;

    public CameraStreamInfo(CharacteristicsWrapper characteristics) {
        this.characteristics = characteristics;

        // Capability 4 is private reprocessing.
        boolean reprocessing = false;
        int[] caps = this.characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        // With no capability array, hasReprocessing stays false.
        if (caps != null) {
            int count = caps.length;
            int i = 0;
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
        // Without a stream map or input formats the size map stays empty.
        if (streamMap != null && streamMap.getInputFormats() != null) {
            inputSizes = new HashMap();
            int i = 0;
            int length = streamMap.getInputFormats().length;
            while (i < length) {
                int inputFormat = streamMap.getInputFormats()[i];
                Size[] inputSize = streamMap.getInputSizes(inputFormat);
                if (inputSize != null) {
                    // Only the first size after sorting with SizeAreaComparator(true) is stored
                    // for each input format.
                    Arrays.sort(inputSize, new SizeAreaComparator(true));
                    inputSizes.put(inputFormat, inputSize[0]);
                }
                ++i;
            }
        } else {
            inputSizes = new HashMap();
        }
        this.inputSizeMap = inputSizes;
        // ImageCallbackAdapter enqueues acquired frames into this buffer.
        this.zoomState = new ImageRingBuffer(new DispatchCallback(2));
    }
}
