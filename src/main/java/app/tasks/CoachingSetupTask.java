/*
 * Defers either a lost-buffer notification or a piece of coaching-screen setup. Each constructor
 * fixes kind and fills the shared fields, and run casts them back by kind. The timestamp field is
 * reused: it holds a frame number in the capture case and a timecode in the coaching case.
 */
package app.tasks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity;

import coaching.AutoPlayContentKt;

/**
 * Either forwards a lost capture buffer to a capture callback (kind 0) or shows the
 * auto-play content of the coaching audio screen (kind 1).
 */
public final class CoachingSetupTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final long timestamp;
    public final Object third;

    public CoachingSetupTask(CoachingAudioActivity activity,
                             ComposeView view,
                             String digest,
                             long timecode,
                             FrameLayout layout) {
        // Field order differs from the capture constructor: here the layout, not a surface, goes
        // in third.
        this.kind = 1;
        this.owner = activity;
        this.first = view;
        this.second = digest;
        this.timestamp = timecode;
        this.third = layout;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((CaptureSessions.CaptureCallbackHolder) owner).callback.onCaptureBufferLost(
                    (CameraCaptureSession) first,
                    (CaptureRequest) second,
                    (Surface) third,
                    timestamp);
                break;
            default:
                final CoachingAudioActivity activity = (CoachingAudioActivity) owner;
                final ComposeView autoPlayView = (ComposeView) first;
                final String digest = (String) second;
                final FrameLayout autoPlayBackgroundView = (FrameLayout) third;

                // The Compose content is built from the timecode, the activity and the digest. It
                // is set first, and only then is the background layout made visible; the value 0
                // is View.VISIBLE.
                autoPlayView.setContent(AutoPlayContentKt.autoPlayContent(timestamp, activity, digest));

                autoPlayBackgroundView.setVisibility(0);

                break;
        }
    }

    /**
     * Used by the capture path. The frame number lands in timestamp and is passed as the last
     * argument of onCaptureBufferLost.
     */
    public CoachingSetupTask(CaptureSessions.CaptureCallbackHolder holder,
                             CameraCaptureSession session,
                             CaptureRequest request,
                             Surface surface,
                             long frameNumber) {
        this.kind = 0;
        this.owner = holder;
        this.first = session;
        this.second = request;
        this.third = surface;
        this.timestamp = frameNumber;
    }
}
