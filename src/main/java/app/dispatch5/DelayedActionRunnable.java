/*
 * Runs one of four small deferred actions, chosen by actionType, on a subject object with a
 * boolean flag fixed at construction. Type 0 resumes a camera handle, type 1 releases a media
 * codec, type 2 hides a floating action button with its label, and every other type asks an
 * installations instance for a token.
 */
package app.dispatch5;

import android.media.MediaCodec;

import androidx.camera.core.VideoCapture;
import co.thefab.mind.R;
import co.sylavik.app.ui.views.FabLabel;
import co.sylavik.app.ui.views.FloatingActionButton;
import co.sylavik.app.ui.views.FloatingActionMenu;
import com.google.firebase.installations.FirebaseInstallations;

public final class DelayedActionRunnable implements Runnable {
    public final Object subject;
    public final boolean flag;
    public final int actionType;

    /**
     * General constructor; the subject must be of the type run() casts to for this actionType.
     */
    public DelayedActionRunnable(int actionType, Object subject, boolean flag) {
        this.actionType = actionType;
        this.subject = subject;
        this.flag = flag;
    }

    /**
     * Codec-release shortcut: actionType is fixed at 1, and the flag decides whether the codec is
     * released.
     */
    public DelayedActionRunnable(boolean release, MediaCodec codec) {
        this.actionType = 1;
        this.flag = release;
        this.subject = codec;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0: {
                CameraHandle camera = (CameraHandle) this.subject;
                // The flag is stored into resumeEnabled before it is tested, so the setting stays
                // even when nothing is opened; tryOpen(false) runs only when the flag is true and
                // state equals 2.
                if ((camera.resumeEnabled = this.flag) && camera.state == 2) {
                    camera.tryOpen(false);
                    break;
                }
                break;
            }
            case 1: {
                MediaCodec codec = (MediaCodec) this.subject;
                VideoCapture.Defaults defaults = VideoCapture.DEFAULT_CONFIG;
                boolean release = this.flag;
                // A null codec or a false flag leaves the codec untouched.
                if (release && codec != null) {
                    codec.release();
                    break;
                }
                break;
            }
            case 2: {
                FloatingActionButton fab = (FloatingActionButton) this.subject;
                int i = FloatingActionMenu.DEFAULT_STATE;
                boolean shouldAnimate = this.flag;
                fab.hide(shouldAnimate);
                // The label is kept as a view tag on the button, and the same flag controls
                // animation for both; a button without a label is just hidden.
                FabLabel label = (FabLabel) fab.getTag(R.id.fab_label);
                if (label != null) {
                    label.hide(shouldAnimate);
                    break;
                }
                break;
            }
            default: {
                // Any actionType other than 0, 1 or 2 lands here.
                // Registers or refreshes the installation; the flag forces a token refresh.
                FirebaseInstallations callback = (FirebaseInstallations) this.subject;
                boolean isVisible = this.flag;
                callback.getToken(isVisible);
                break;
            }
        }
    }
}
