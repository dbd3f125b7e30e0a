/*
 * Holds a deep-link template and an int type, and builds a challenge's share URL by putting the
 * URL-encoded challenge id in place of {{FEED_ID}}, or uses DefaultShareLink when no template is
 * set. The static hash helper returns a hex digest string, trying a library call first and
 * computing MD5 itself if that throws.
 */
package share.config;

import challenge.Challenge;

import co.sylavik.shared.util.RuntimeAssert;

import links.DefaultShareLink;

import java.net.URLEncoder;
import java.security.MessageDigest;

public final class ShareDeepLink {
    public final int type;
    /**
     * Not final, unlike type; null makes buildLink fall back to the default link.
     */
    public String shareDeepLink;

    public ShareDeepLink(String deepLink, int type) {
        this.type = type;
        this.shareDeepLink = deepLink;
    }

    @Override
    public final String toString() {
        // Only type 0 has its own text; any other type gets Object's class-name-and-hash form.
        switch (this.type) {
            case 0:
                return "ChallengeShareDeepLink{shareDeepLink='" + this.shareDeepLink + "'}";
            default:
                return super.toString();
        }
    }


    public static String hash(String text) {
        String stringHash;
        try {
            stringHash = com.ironsource.sdk.utils.c_2.a(text);
        } catch (Exception e) {
            e.printStackTrace();
            // Stays empty if the MD5 fallback also fails.
            stringHash = "";
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                byte[] array = text.getBytes();
                md5.update(array);
                byte[] messageDigest = md5.digest();
                StringBuilder hexString = new StringBuilder();
                for (byte aMessageDigest : messageDigest) {
                    // Masking turns the signed byte into 0 to 255, e.g. byte -1 gives "ff" and 10
                    // gives "a", padded to "0a" below, so each byte yields two hex digits.
                    String h = Integer.toHexString(0xFF & aMessageDigest);
                    while (h.length() < 2) {
                        h = "0" + h;
                    }
                    hexString.append(h);
                }
                stringHash = hexString.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return stringHash;
    }

    /**
     * Uses the configured deep link with the URL-encoded feed id when present,
     * otherwise falls back to the default share link.
     */
    public final String buildLink(Challenge challenge) {
        if (shareDeepLink != null) {
            String feedId = challenge.getId();
            try {
                feedId = URLEncoder.encode(feedId, "UTF-8");
            } catch (Exception e) {
                // On encoding failure the raw id is kept, so the placeholder is still replaced;
                // URLEncoder turns e.g. "a b" into "a+b".
                RuntimeAssert.crashInDebug(e, "Cannot encode feedId: %s", feedId);
            }
            return shareDeepLink.replace("{{FEED_ID}}", feedId);
        }

        return DefaultShareLink.build(challenge);
    }
}
