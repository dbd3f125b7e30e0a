/*
 * Runs one of three actions on the object in klass, chosen by task and driven by booleanParam:
 * switching the camera control's active flag, applying light system UI to an activity, or
 * requesting a Firebase installation token.
 */
package app.runtime;

import android.text.TextUtils;

import androidx.camera.core.CameraControl;

import app.dispatch5.ActionRunner;
import app.shake.CommonUtils;

import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;

import com.google.firebase.installations.FirebaseInstallations;



import app.dispatch5.Camera2CameraControlImpl;

/**
 * One Runnable for three jobs. task picks which, and klass must match it: 0 Camera2ControlState, 1
 * LorviTroActivity, anything else FirebaseInstallations.
 */
public final class MultiTask implements Runnable {
    public final int task;
    public final Object klass;
    public final boolean booleanParam;

    public MultiTask(int method, Object klass, boolean booleanParam) {
        this.task = method;
        this.klass = klass;
        this.booleanParam = booleanParam;
    }

    @Override
    public final void run() {
        switch (this.task) {
            case 0:
                Camera2ControlState state = (Camera2ControlState) this.klass;
                // Nothing happens when the flag already has the requested value, so repeated calls
                // neither resubmit an update nor cancel twice.
                if (state.active != this.booleanParam) {
                    state.active = this.booleanParam;
                    if (this.booleanParam) {
                        // On becoming active, an update that updateSessionCompleter recorded while
                        // inactive is submitted through ActionRunner on the capture session's
                        // executor, and the pending flag is then cleared.
                        if (state.pendingUpdate) {
                            Camera2CameraControlImpl captureSession = state.captureSession;
                            captureSession.executor.execute(new ActionRunner(captureSession, 0));
                            state.pendingUpdate = false;
                        }
                    } else if (state.completer != null) {
                        state.completer.setException(
                                new CameraControl.OperationCanceledException("The camera control has became " +
                                        "inactive."));
                        state.completer = null;
                    }
                }
                break;
            case 1:
                LorviTroActivity activity = (LorviTroActivity) this.klass;
                // Skipped while the activity is finishing, and also when booleanParam is false.
                if (!activity.isFinishing() && this.booleanParam) {
                    CommonUtils.enableLightSystemUi(activity);
                }
                break;
            default:
                // Firebase Installations' token refresh: its public getToken runs the same
                // registration or refresh, persists the entry and tells the listeners.
                FirebaseInstallations installations = (FirebaseInstallations) this.klass;
                // booleanParam is passed as getToken's forceRefresh argument, and the returned
                // task is not kept.
                installations.getToken(this.booleanParam);
                return;
        }
    }
}
