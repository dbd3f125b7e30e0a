package targets;

import app.ui.model.CardType;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

/**
 * The cards a tutorial step may point at, grouped by the screen that shows them.
 */
public final class TutorialTargets {
    public static final Map<String, List<CardType>> tutorialStepTargets = ImmutableMap.of(
            "home", ImmutableList.of(CardType.LETTER, CardType.STACKED_CARD, CardType.HOME_SECTION,
                    CardType.CURRENT_RITUAL, CardType.EDITORIAL_NUMBERED_CARD, CardType.TEXTUAL_NOTE,
                    CardType.LOG_FOOD_INTRO),
            "journal", ImmutableList.of(CardType.JOURNAL_DETAILS_INTRO, CardType.JOURNAL_DETAILS_NEXT,
                    CardType.JOURNAL_DETAILS_MEAL_TYPE, CardType.JOURNAL_DETAILS_SAVE),
            "pledge", ImmutableList.of(CardType.PLEDGE));

    /** The cards whose main button a primary action step may point at. */
    public static final Map<String, List<CardType>> primaryActionTargets = ImmutableMap.of(
            "home", ImmutableList.of(CardType.LETTER, CardType.HOME_SECTION, CardType.CURRENT_RITUAL),
            "pledge", ImmutableList.of(CardType.PLEDGE));

    private TutorialTargets() {
    }
}
