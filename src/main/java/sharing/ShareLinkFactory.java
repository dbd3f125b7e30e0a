package sharing;

import android.net.Uri;

/** Builds the invite link shared from the members page: the share base URL tagged with the inviter's referral code. */
public final class ShareLinkFactory {

    static final String BASE_URL = "https://share.example/";

    private ShareLinkFactory() {
    }

    public static String create(String referralCode) {
        if (referralCode == null || referralCode.isEmpty()) {
            return BASE_URL;
        }
        return Uri.parse(BASE_URL).buildUpon().appendQueryParameter("invitedby", referralCode).build().toString();
    }
}
