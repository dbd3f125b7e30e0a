package account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * The Google account of the device.
 */
public final class AccountUtils {
    private AccountUtils() {
    }

    /** The email of the first Google account the app can see, or null when there is none. */
    public static String getEmail(Context context) {
        if (context == null) {
            return null;
        }
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        return accounts.length > 0 ? accounts[0].name : null;
    }
}
