/*
 * Kinds of card a screen can show, grouped by use: general content, journaling, pledge and
 * sound-playing steps.
 */
package app.ui.model;

public enum CardType {
    LETTER,
    STACKED_CARD,
    HOME_SECTION,
    CURRENT_RITUAL,
    EDITORIAL_NUMBERED_CARD,
    TEXTUAL_NOTE,
    LOG_FOOD_INTRO,

    // journaling
    JOURNAL_DETAILS_INTRO,
    JOURNAL_DETAILS_NEXT,
    JOURNAL_DETAILS_MEAL_TYPE,
    JOURNAL_DETAILS_SAVE,

    // pledge
    PLEDGE,

    // steps that play a sound
    START_MEDITATE_CARD,
    /**
     * END and REFLECTIVE_QUESTION come after the sound comment, so that group runs to the end of
     * the enum.
     */
    END,
    REFLECTIVE_QUESTION
}
