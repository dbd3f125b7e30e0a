// Stand-in for camera-camera2's ZslRingBuffer (camera-camera2 is not served): keeps the latest
// camera images for zero-shutter-lag capture; when full, the oldest image is handed to the
// remove callback.
package buffers;

import app.capture.ImageProxy;

import java.util.ArrayDeque;

public final class ImageRingBuffer {

    /** Told of each image the buffer drops. */
    public interface OnRemoveCallback {
        void onRemove(ImageProxy image);
    }

    public static final int CAPACITY = 3;

    public final Object lock = new Object();
    public final ArrayDeque<ImageProxy> images = new ArrayDeque<>();
    public final OnRemoveCallback onRemoveCallback;

    public ImageRingBuffer(OnRemoveCallback onRemoveCallback) {
        this.onRemoveCallback = onRemoveCallback;
    }

    public void enqueue(ImageProxy image) {
        ImageProxy removed = null;
        synchronized (lock) {
            if (images.size() >= CAPACITY) {
                removed = images.removeFirst();
            }
            images.addLast(image);
        }
        if (removed != null && onRemoveCallback != null) {
            onRemoveCallback.onRemove(removed);
        }
    }

    /** The latest image, or null when empty. */
    public ImageProxy dequeue() {
        synchronized (lock) {
            return images.pollLast();
        }
    }

    public boolean isEmpty() {
        synchronized (lock) {
            return images.isEmpty();
        }
    }
}
