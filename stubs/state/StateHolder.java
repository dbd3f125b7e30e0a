// Stand-in for CameraX's CameraInternal (camera-core is not served): one camera, whose state
// observers are held in a StateStorageHelper (the LiveDataObservable stand-in).
package state;

public final class StateHolder {

    private final StateStorageHelper storage = new StateStorageHelper();

    /** The observable camera state. */
    public StateStorageHelper getStorage() {
        return storage;
    }
}
