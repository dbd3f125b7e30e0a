// Stand-in for CameraX's LiveDataObservable (androidx.camera is not served): a value held in a
// MutableLiveData and the records of its observers, each of which can be switched off.
package state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StateStorageHelper {

    public final MutableLiveData<Object> liveData = new MutableLiveData<>();
    public final Map<Object, StateRecord> records = new HashMap<>();

    /** Hands each value to its observer on the executor while the record is active. */
    public static final class StateRecord implements Observer<Object> {
        public final AtomicBoolean active = new AtomicBoolean(true);
        private final Executor executor;
        private final Observer<Object> observer;

        public StateRecord(Executor executor, Observer<Object> observer) {
            this.executor = executor;
            this.observer = observer;
        }

        @Override
        public void onChanged(Object value) {
            executor.execute(() -> {
                if (active.get()) {
                    observer.onChanged(value);
                }
            });
        }
    }
}
