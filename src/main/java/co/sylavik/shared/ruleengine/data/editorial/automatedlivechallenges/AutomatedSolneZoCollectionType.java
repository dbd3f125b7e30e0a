package co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges;

/**
 * Which automated live challenges an editorial collection shows: all of them, the open (or
 * joined) ones, or the upcoming ones.
 */
public enum AutomatedSolneZoCollectionType {
    ALL,
    OPEN,
    UPCOMING
}
