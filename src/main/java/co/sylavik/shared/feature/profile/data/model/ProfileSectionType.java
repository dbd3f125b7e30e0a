package co.sylavik.shared.feature.profile.data.model;

/** The kinds of section the profile screen lists, in the order of the sections' switch (from 1). */
public enum ProfileSectionType {
    HEADER,
    CURRENT_JOURNEY,
    ALL_JOURNEYS,
    PROFILE,
    CREATE_PROFILE,
    SETTINGS,
    INVITE,
    FAQ,
    FEEDBACK,
    PREMIUM_SWITCHES,
    ABOUT,
    WORK_WITH_US
}
