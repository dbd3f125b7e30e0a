/*
 * Defers one listener call by storing its arguments in four Object fields and casting them back
 * only in run, so one class serves two unrelated callbacks. The caller must pair kind with
 * matching argument types, or run throws ClassCastException.
 */
package app.tasks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * Forwards a completed capture (kind 0) or a media load event (other kinds) to its listener.
 */
public final class CaptureCompletedTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Slot meaning depends on kind: for kind 0 they are the holder, session, request and result;
     * otherwise an EventDispatcher, the listener, the LoadEventInfo and the MediaLoadData.
     */
    public CaptureCompletedTask(Object capturerHolder,
                                Object session,
                                Object request,
                                Object result,
                                int kind) {
        this.kind = kind;
        this.first = capturerHolder;
        this.second = session;
        this.third = request;
        this.fourth = result;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((CaptureSessions.CaptureCallbackHolder) first).callback.onCaptureCompleted(
                    (CameraCaptureSession) second,
                    (CaptureRequest) third,
                    (TotalCaptureResult) fourth);
                break;
            default:
                // The dispatcher supplies the window index and media period id, so only the load
                // info and load data travel in their own slots.
                MediaSourceEventListener.EventDispatcher args =
                    (MediaSourceEventListener.EventDispatcher) first;
                ((MediaSourceEventListener) second).onLoadCompleted(
                    args.windowIndex,
                    args.mediaPeriodId,
                    (LoadEventInfo) third,
                    (MediaLoadData) fourth);
        }
    }
}
