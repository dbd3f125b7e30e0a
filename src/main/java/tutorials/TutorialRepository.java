package tutorials;

import app.tutorial.shape.ShapeTutorialsHolder;
import app.ui.model.CardType;
import app.ui.model.InteractionType;
import app.ui.model.TutorialScreen;
import message.OverlayMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

/**
 * Holds the shape tutorial steps and answers which one comes next when a card appears on, or is
 * clicked in, a screen. A step is done once its "SHAPE_TUTORIAL_" flag is written.
 */
public final class TutorialRepository {

    /** The cards whose steps each screen can show. */
    public static final HashMap<TutorialScreen, List<CardType>> screenSteps = new HashMap<>();

    static {
        screenSteps.put(TutorialScreen.HOME, Arrays.asList(CardType.LETTER, CardType.STACKED_CARD,
                CardType.HOME_SECTION, CardType.CURRENT_RITUAL, CardType.EDITORIAL_NUMBERED_CARD,
                CardType.TEXTUAL_NOTE, CardType.PLEDGE, CardType.START_MEDITATE_CARD, CardType.END,
                CardType.REFLECTIVE_QUESTION));
        screenSteps.put(TutorialScreen.JOURNAL_TAKE_PICTURE, Arrays.asList(CardType.LOG_FOOD_INTRO));
        screenSteps.put(TutorialScreen.JOURNAL_DETAILS, Arrays.asList(CardType.JOURNAL_DETAILS_INTRO,
                CardType.JOURNAL_DETAILS_NEXT, CardType.JOURNAL_DETAILS_MEAL_TYPE,
                CardType.JOURNAL_DETAILS_SAVE));
    }

    public final ShapeTutorialsHolder holder;
    public final List<OverlayMessage> steps;

    public TutorialRepository(ShapeTutorialsHolder holder, List<OverlayMessage> steps) {
        this.holder = holder;
        this.steps = steps;
    }

    /**
     * The first step not yet done that belongs to the screen, reacts to the interaction and, when a
     * card is given, is laid out on that card.
     */
    public Optional<OverlayMessage> onInteraction(TutorialScreen screen, CardType card, InteractionType interaction) {
        List<CardType> cards = screenSteps.get(screen);
        if (cards == null) {
            return Optional.empty();
        }
        for (OverlayMessage step : steps) {
            if (cards.contains(step.layout)
                    && (card == null || step.layout == card)
                    && step.animation == interaction
                    && !isCompleted(step)) {
                return Optional.of(step);
            }
        }
        return Optional.empty();
    }

    public boolean isCompleted(OverlayMessage step) {
        return holder.shapeTutorials.getBoolean("SHAPE_TUTORIAL_" + step.messageId, false);
    }
}
