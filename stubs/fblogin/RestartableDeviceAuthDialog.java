package fblogin;

import android.app.Dialog;
import android.view.View;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginClient;

/**
 * Stands for the private "cancel confirmation" lambda of facebook-login's DeviceAuthDialog: it
 * keeps the request the dialog was started with, so the login can be shown and started again.
 */
public class RestartableDeviceAuthDialog extends DeviceAuthDialog {
    private LoginClient.Request request;

    @Override
    public void startLogin(LoginClient.Request request) {
        this.request = request;
        super.startLogin(request);
    }

    /** Puts the fresh login content back in the dialog and starts the kept request again. */
    public void restartLogin() {
        View view = initializeContentView(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setContentView(view);
        }
        if (request != null) {
            startLogin(request);
        }
    }
}
