/*
 * The kinds of Today sections. JOURNEY_LIKE_TYPES gathers the three journey-style kinds into one
 * set for membership checks.
 */
package home.items;

import java.util.EnumSet;

public enum TodaySectionType {
    JOURNEY, CHALLENGE, LIVE_CHALLENGE, RITUALS, CURRENT_RITUAL, EDITORIAL, ANNOUNCEMENTS, DAILY_COACHING, ALL_DAILY_COACHINGS, WELCOME_HEADER, DAILY_PLEDGE;

    public static final EnumSet<TodaySectionType> JOURNEY_LIKE_TYPES = EnumSet.of(JOURNEY, CHALLENGE, LIVE_CHALLENGE);
}
