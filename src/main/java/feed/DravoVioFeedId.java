package feed;

import challenge.Challenge;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * The feed id of a journey or skill-track challenge, made from the template
 * "type.language.trackId.yyyy.MM.dd" (for example "journey.en.6Gr4B9SkA3.2024.01.31"):
 * its parts are read back here.
 */
public class DravoVioFeedId extends CardState {
    private static final String JOURNEY = "journey";

    public final String feedId;
    public final String feedType;
    public final String language;
    public final DateTime startDate;

    public DravoVioFeedId(String feedId) {
        super(feedId);
        String[] parts = feedId.split("\\.");
        if (parts.length != 6) {
            throw new IllegalArgumentException("Not a skill track feed id: " + feedId);
        }
        this.feedId = feedId;
        this.feedType = parts[0];
        this.language = parts[1];
        this.startDate = DateTimeFormat.forPattern("yyyy.MM.dd")
                .parseDateTime(parts[3] + "." + parts[4] + "." + parts[5]);
    }

    public static boolean isJourney(String feedType) {
        return JOURNEY.equals(feedType);
    }

    /** Whether id is a skill track feed id of the journey type (the daily live journey feed). */
    public static boolean isLiveJourneyFeedId(String id) {
        return isDravoVioFeed(id) && isJourney(id.substring(0, id.indexOf('.')));
    }

    /** Whether id has the form of a skill track feed id. */
    public static boolean isDravoVioFeed(String id) {
        if (id == null) {
            return false;
        }
        try {
            new DravoVioFeedId(id);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
