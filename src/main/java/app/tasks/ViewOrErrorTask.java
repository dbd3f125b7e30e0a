/*
 * Defers one of three calls by holding two object slots and an int whose meaning changes with
 * kind. The int is an error code in the camera case, a view id in the lookup case, and the third
 * argument of the static call otherwise.
 */
package app.tasks;

import android.hardware.camera2.CameraDevice;
import android.view.View;

import co.sylavik.shared.Ln;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import java.util.concurrent.CompletableFuture;

/**
 * Forwards a camera error (kind 0), resolves a delayed note view lookup (kind 1), or
 * dispatches a DRM event (other kinds).
 */
public final class ViewOrErrorTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final int value;

    /**
     * Kind comes last and the int first; CameraDeviceCompat's onError builds kind 0 this way.
     */
    public ViewOrErrorTask(int errorOrId,
                           Object o1,
                           Object o2,
                           int kind) {
        this.kind = kind;
        this.first = o1;
        this.second = o2;
        this.value = errorOrId;
    }

    public ViewOrErrorTask(ObservableListView listView,
                           int tipNoteId,
                           CompletableFuture deferredNoteView) {
        this.kind = 1;
        this.first = listView;
        this.value = tipNoteId;
        this.second = deferredNoteView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((CameraDeviceCompat.ExecutorStateCallback) this.first).callback.onError(
                    (CameraDevice) second,
                    value);
                break;
            case 1:
                // The id is looked up under the list view at run time. If the view is absent, the
                // future is not completed here and only a message goes to Ln.e, so waiters must
                // not assume completion.
                View viewById = ((ObservableListView) first).findViewById(value);
                if (viewById != null) {
                    ((CompletableFuture) second).complete(viewById);
                } else {
                    Ln.e("NoteTipHelper", "Cannot find Note View after delay");
                }
                break;
            default:
                com.applovin.exoplayer2.d.g_2.a_2.b((com.applovin.exoplayer2.d.g_2.a_2) first,
                        (com.applovin.exoplayer2.d.g_2) second, this.value);
                break;
        }
    }
}
