package appinvite;

import com.google.common.collect.ImmutableMap;

/**
 * The fields of an app invite. A deep link into the invite screen may override each field with a
 * query parameter (an intent extra) of the same name.
 */
public final class AppInviteConfig {
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String DEEP_LINK = "deepLink";
    public static final String EMAIL_SUBJECT = "emailSubject";

    private AppInviteConfig() {
    }

    public static final class Defaults {
        /** Invite field name to the intent extra that overrides it. */
        public static final ImmutableMap<String, String> CONFIGS = ImmutableMap.of(
                TITLE, TITLE,
                MESSAGE, MESSAGE,
                DEEP_LINK, DEEP_LINK,
                EMAIL_SUBJECT, EMAIL_SUBJECT);

        private Defaults() {
        }
    }
}
