package billingstatus;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

/**
 * Reads the outcome of a Play Billing call from its BillingResult.
 */
public final class BillingStatus {

    private BillingStatus() {
    }

    /** True only for the OK response code. */
    public static boolean isSuccessful(BillingResult result) {
        return result.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }
}
