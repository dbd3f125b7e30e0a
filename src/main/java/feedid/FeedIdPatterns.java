package feedid;

import java.util.regex.Pattern;

/**
 * Patterns over feed ids.
 */
public final class FeedIdPatterns {
    /** A feed id's name and start date at its end, e.g. ".name.2024.01.31". */
    public static final Pattern FEED_ID_PATTERN = Pattern.compile("\\.[^.]+\\.\\d{4}\\.\\d{2}\\.\\d{2}$");

    private FeedIdPatterns() {
    }
}
