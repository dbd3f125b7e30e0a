package app.runtime;

import android.text.TextUtils;

import androidx.camera.core.CameraControl;
import androidx.compose.ui.platform.l3_2;

import app.dispatch5.ActionRunner;
import app.shake.CommonUtils;

import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;

import com.google.firebase.installations.FirebaseInstallationsException;

import entry.InstallationEntry;
import listener.StateListener;
import registrar.FidRegistrar;

import java.io.IOException;
import java.util.HashSet;

import app.dispatch5.o_2;
import y70.e_2;

/**
 * One Runnable for three jobs. task picks which, and klass must match it: 0 Camera2ControlState, 1
 * LorviTroActivity, anything else FidRegistrar.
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
                // Acts only when the state really changes. Activating replays an update deferred
                // while inactive. Deactivating fails the pending completer, so its waiter does not
                // hang.
                if (state.active != this.booleanParam) {
                    state.active = this.booleanParam;
                    if (this.booleanParam) {
                        if (state.pendingUpdate) {
                            o_2 captureSession = state.captureSession;
                            captureSession.c.execute(new ActionRunner(captureSession, 0));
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
                // Skips the system UI update when the activity is finishing or the flag is false.
                if (!activity.isFinishing() && this.booleanParam) {
                    CommonUtils.enableLightSystemUi(activity);
                }
                break;
            default:
                FidRegistrar fidRegistrar = (FidRegistrar) this.klass;
                boolean forceRefresh = this.booleanParam;
                InstallationEntry localEntry;
                // The entry is read under the class-wide LOCK. The value from l3_2.c is released
                // in finally, even if the read throws.
                synchronized (FidRegistrar.LOCK) {
                    e_2 firebaseApp = fidRegistrar.firebaseApp;
                    firebaseApp.a();
                    l3_2 a2 = l3_2.c(firebaseApp.a);
                    try {
                        localEntry = fidRegistrar.persistence.read();
                    } finally {
                        if (a2 != null) {
                            a2.f();
                        }
                    }
                }
                InstallationEntry updatedEntry;
                try {
                    // Status 5 or 3 creates a new installation. Any other status refreshes the
                    // token, but without forceRefresh an entry failing validator.isValid returns
                    // here with nothing notified.
                    if (localEntry.getStatus() != 5 && localEntry.getStatus() != 3) {
                        if (!forceRefresh && !fidRegistrar.validator.isValid(localEntry)) {
                            return;
                        }
                        updatedEntry = fidRegistrar.refreshAuthToken(localEntry);
                    } else {
                        updatedEntry = fidRegistrar.createInstallation(localEntry);
                    }
                } catch (FirebaseInstallationsException e) {
                    // A failed call is reported and nothing is persisted.
                    fidRegistrar.notifyError(e);
                    return;
                }
                // The new entry is persisted under the same LOCK as the read, before listeners or
                // callbacks are told.
                synchronized (FidRegistrar.LOCK) {
                    e_2 firebaseApp2 = fidRegistrar.firebaseApp;
                    firebaseApp2.a();
                    l3_2 b = l3_2.c(firebaseApp2.a);
                    try {
                        fidRegistrar.persistence.write(updatedEntry);
                    } finally {
                        if (b != null) {
                            b.f();
                        }
                    }
                }
                // Listeners fire only when there are some and the auth token actually changed.
                synchronized (fidRegistrar) {
                    if (fidRegistrar.listeners.size() != 0
                            && !TextUtils.equals(localEntry.authToken, updatedEntry.authToken)) {
                        for (StateListener listener : (HashSet<StateListener>) fidRegistrar.listeners) {
                            listener.onStateChanged();
                        }
                    }
                }
                // The token is cached only for status 4 results.
                if (updatedEntry.getStatus() == 4) {
                    String str = updatedEntry.authToken;
                    synchronized (fidRegistrar) {
                        fidRegistrar.authToken = str;
                    }
                }
                // Each run that gets this far ends in exactly one of notifyError or onSuccess.
                if (updatedEntry.getStatus() == 5) {
                    fidRegistrar.notifyError(new FirebaseInstallationsException());
                } else if (updatedEntry.responseCode == 2 || updatedEntry.responseCode == 1) {
                    fidRegistrar.notifyError(
                            new IOException("Installation ID could not be validated with the " +
                                    "Firebase servers (maybe it was deleted). Firebase " +
                                    "Installations will need to create a new Installation ID and " +
                                    "auth token. Please retry your last request."));
                } else {
                    fidRegistrar.onSuccess(updatedEntry);
                }
                return;
        }
    }
}
