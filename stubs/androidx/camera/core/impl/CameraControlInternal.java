// Stand-in for CameraX's CameraControlInternal (not served): only its failure exception is used.
package androidx.camera.core.impl;

public interface CameraControlInternal {

    final class CameraControlException extends Exception {
        public CameraControlException() {
            super();
        }

        public CameraControlException(Throwable cause) {
            super(cause);
        }
    }
}
