/*
 * Lists card kinds; needsExternalConfig is true for EDITORIAL and false for every other kind.
 */
package homecards;

public enum CardType{
    DAILY_COACHING,
    ALL_DAILY_COACHINGS,
    RITUALS,
    SKILL_TRACK,
    CURRENT_RITUAL,
    ANNOUNCEMENTS,
    WELCOME_HEADER,
    EDITORIAL,
    TODAY_PLAN,
    DAILY_PLEDGE,
    ;

    public boolean needsExternalConfig() {
        return this == EDITORIAL;
    }

}
