package tutorials;

import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;
import app.ui.model.CardType;
import co.sylavik.shared.feature.tutorial.data.model.BubbleTutorialStepConfigJson;
import co.sylavik.shared.feature.tutorial.data.model.FullScreenTutorialStepConfigJson;
import co.sylavik.shared.feature.tutorial.data.model.PrimaryActionTutorialStepConfigJson;
import co.sylavik.shared.feature.tutorial.data.model.ScriptTutorialStepConfigJson;
import co.sylavik.shared.feature.tutorial.data.model.TutorialConfigJson;
import co.sylavik.shared.feature.tutorial.data.model.TutorialStepConfigJson;
import co.sylavik.shared.util.JsonConverter;
import message.BubbleMessage;
import message.FullScreenMessage;
import message.OverlayMessage;
import message.PrimaryActionMessage;
import message.ScriptMessage;
import target.TType;

import java.util.ArrayList;
import java.util.List;

/**
 * The tutorial's steps from the config key config_tutorial_steps, as the messages the tutorial
 * repository shows: a step's delay is the message's priority (the wait before it shows), its
 * dismissAfter the sortOrder (the wait before it goes), its target element id the tracking name,
 * a bubble's target the way the home list finds its card.
 */
public final class TutorialStepsConfig extends ConfigProvider<TutorialConfigJson> {

    public TutorialStepsConfig(RemoteConfigStore remoteConfig, JsonConverter serializer) {
        super(remoteConfig, serializer);
    }

    @Override
    public String configKey() {
        return "config_tutorial_steps";
    }

    @Override
    public Class<TutorialConfigJson> valueClass() {
        return TutorialConfigJson.class;
    }

    /** The configured steps in their order; none when the config is missing or unreadable. */
    public List<OverlayMessage> steps() {
        List<OverlayMessage> steps = new ArrayList<>();
        get().ifPresent(config -> {
            for (TutorialStepConfigJson step : config.steps) {
                steps.add(toMessage(step));
            }
        });
        return steps;
    }

    /**
     * How the home list finds a bubble's target card: a stacked card by the id of its card that the
     * step's target element id names (any stacked card without one), any other card by its place in
     * the list, the target element id's number (the first card without one).
     */
    private static TType homeTarget(CardType card) {
        return card == CardType.STACKED_CARD ? TType.TARGET_ANSWER_BUBBLE : TType.TARGET_ALL_HABIT;
    }

    private static OverlayMessage toMessage(TutorialStepConfigJson step) {
        switch (step.getType()) {
            case BUBBLE: {
                BubbleTutorialStepConfigJson bubble = (BubbleTutorialStepConfigJson) step;
                return new BubbleMessage(step.stepId, step.delay, step.dismissAfter, bubble.resourcePath, bubble.text,
                        bubble.dismissOnClick, !bubble.dismissOnClick, bubble.transparency, step.targetElement, step.trigger,
                        step.targetElementId, homeTarget(step.targetElement));
            }
            case FULL_SCREEN: {
                FullScreenTutorialStepConfigJson fullScreen = (FullScreenTutorialStepConfigJson) step;
                return new FullScreenMessage(step.stepId, step.delay, step.dismissAfter, fullScreen.title, fullScreen.subtitle,
                        null, null, fullScreen.resourcePath, fullScreen.transparency, fullScreen.dismissOnClick,
                        step.targetElement, step.trigger, step.targetElementId);
            }
            case SCRIPT:
                return new ScriptMessage(step.stepId, step.delay, step.dismissAfter, ((ScriptTutorialStepConfigJson) step).scriptName,
                        step.targetElement, step.trigger, step.targetElementId);
            default:
                return new PrimaryActionMessage(step.stepId, step.dismissAfter, step.targetElement, step.targetElementId);
        }
    }
}
