/*
 * Listener for image-available events whose kind picks how the shared target field is used. Kind 0
 * treats the target as a completer and hands it one acquired image or an error. Any other kind
 * treats it as an ImageProcessor and processes the source while holding the processor's lock. Any
 * throwable escaping either path is rethrown unchanged through sneakyThrow.
 */
package app.capture;

import camera.ImageSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SessionCaptureCallback implements ImageSource.Listener {

    public final int kind;
    public final Object target;

    public SessionCaptureCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(ImageSource imageSource) {
        try {
            switch (kind) {
                case 0:
                    CallbackToFutureAdapter.Completer completion = (CallbackToFutureAdapter.Completer) target;
                    try {
                        AutoCloseable image = imageSource.acquireImage();
                        if (image != null) {
                            // Close the image when the completion no longer accepts it.
                            if (!completion.set(image)) {
                                image.close();
                            }
                        } else {
                            // A null image from acquireImage fails the completer instead of
                            // leaving it pending.
                            completion.setException(new IllegalStateException("Unable to acquire image"));
                        }
                    } catch (IllegalStateException e) {
                        // An IllegalStateException from acquireImage is also routed to the
                        // completer; other exceptions propagate to the outer catch.
                        completion.setException(e);
                    }
                    return;
                default:
                    ImageProcessor imageProcessor = (ImageProcessor) target;
                    synchronized (imageProcessor.lock) {
                        imageProcessor.processImage(imageSource);
                    }
                    return;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
