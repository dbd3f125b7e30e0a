package co.sylavik.shared.config.share.model;

import java.util.Locale;

/** Where a share goes; each option is named in share deep links by its lower-case name. */
public enum ShareOption {
    GENERIC,
    INSTAGRAM,
    INSTAGRAM_STORIES,
    FACEBOOK,
    MESSENGER,
    WHATSAPP,
    SMS,
    COPY,
    APPINVITE,
    MORE,
    TWITTER,
    WHATSAPP_STATUS,
    SNAPCHAT,
    SAVE,
    OTHER;

    public String deeplinkValue() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** Instagram posts and stories cannot be shared without an image. */
    public boolean needsImage() {
        return this == INSTAGRAM || this == INSTAGRAM_STORIES;
    }

    /** The generic share is handled by reopening the share deep link itself, so it needs no link. */
    public boolean hasDeepLinkSupport() {
        return this == GENERIC;
    }

    /** The option a deep link names, or null when it names none. */
    public static ShareOption fromDeeplinkValue(String value) {
        for (ShareOption option : values()) {
            if (option.deeplinkValue().equalsIgnoreCase(value)) {
                return option;
            }
        }
        return null;
    }
}
