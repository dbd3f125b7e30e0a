package links;

import challenge.Challenge;

/**
 * The share link used when no share deep link is configured: the app's share page. It does not
 * depend on the challenge.
 */
public final class DefaultShareLink {

    public static final String SHARE_PAGE_URL = "https://share.example/";

    private DefaultShareLink() {
    }

    public static String build(Challenge challenge) {
        return SHARE_PAGE_URL;
    }
}
