// Stand-in for androidx.databinding.ListChangeRegistry (databinding-runtime, not served by Maven Central).
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/** The callbacks of an ObservableList, and the calls that tell them about a change. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ListChangeRegistry {
    private final List<ObservableList.OnListChangedCallback> mCallbacks = new ArrayList<>();

    public ListChangeRegistry() {
    }

    public synchronized void add(ObservableList.OnListChangedCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public synchronized void remove(ObservableList.OnListChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    private synchronized List<ObservableList.OnListChangedCallback> copy() {
        return new ArrayList<>(mCallbacks);
    }

    public void notifyChanged(ObservableList list) {
        for (ObservableList.OnListChangedCallback callback : copy()) {
            callback.onChanged(list);
        }
    }

    public void notifyChanged(ObservableList list, int start, int count) {
        for (ObservableList.OnListChangedCallback callback : copy()) {
            callback.onItemRangeChanged(list, start, count);
        }
    }

    public void notifyInserted(ObservableList list, int start, int count) {
        for (ObservableList.OnListChangedCallback callback : copy()) {
            callback.onItemRangeInserted(list, start, count);
        }
    }

    public void notifyMoved(ObservableList list, int from, int to, int count) {
        for (ObservableList.OnListChangedCallback callback : copy()) {
            callback.onItemRangeMoved(list, from, to, count);
        }
    }

    public void notifyRemoved(ObservableList list, int start, int count) {
        for (ObservableList.OnListChangedCallback callback : copy()) {
            callback.onItemRangeRemoved(list, start, count);
        }
    }
}
