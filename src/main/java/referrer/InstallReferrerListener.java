package referrer;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import co.sylavik.shared.Ln;

/**
 * The install referrer connection's answer: reads the referrer when connected and ends the
 * connection. A store without the referrer API counts as tracked; an unavailable service is
 * tried again at a later start.
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {
    private static final String TAG = "InstallReferrer";

    private final InstallReferrerTracker tracker;
    private final InstallReferrerClient client;

    public InstallReferrerListener(InstallReferrerTracker tracker, InstallReferrerClient client) {
        this.tracker = tracker;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                tracker.onReferrer(client.getInstallReferrer().getInstallReferrer());
            } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                tracker.markTracked();
            } else {
                Ln.w(TAG, "Install referrer not available: %d", responseCode);
            }
        } catch (RemoteException | RuntimeException e) {
            Ln.w(TAG, e, "Could not read the install referrer");
        } finally {
            client.endConnection();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // Nothing to do: the referrer is read again at a later start while untracked.
    }
}
