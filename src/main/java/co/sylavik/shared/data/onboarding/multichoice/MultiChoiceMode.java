package co.sylavik.shared.data.onboarding.multichoice;

/** How many choices a multi-choice goal step accepts: one, or any number. */
public enum MultiChoiceMode {
    SINGLE_CHOICE,
    MULTI_CHOICE
}
