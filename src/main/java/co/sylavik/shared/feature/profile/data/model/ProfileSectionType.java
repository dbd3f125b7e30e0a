package co.sylavik.shared.feature.profile.data.model;

/** The kinds of section the profile screen lists. */
public enum ProfileSectionType {
    PROFILE,
    CREATE_PROFILE,
    FAQ,
    FEEDBACK,
    HEADER,
    INVITE,
    CURRENT_JOURNEY,
    ALL_JOURNEYS,
    PREMIUM_SWITCHES,
    SETTINGS,
    ABOUT,
    WORK_WITH_US
}
