/*
 * Base model for one tutorial step parsed from JSON. Subclasses report their display mode, add
 * their own fields and checks, then call this validate() for the common ones. It requires a stepId
 * and a targetElement, and logs a target that is absent from every list in the tutorial step
 * target map without failing.
 */
package co.sylavik.shared.feature.tutorial.data.model;

import app.shake.CommonUtils;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Validatable;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import targets.TutorialTargets;
import app.ui.model.CardType;
import app.ui.model.DisplayMode;
import app.ui.model.InteractionType;

/**
 * Json model for setting up a tutorial step
 */
public abstract class TutorialStepConfigJson implements Validatable {

    public static final String LABEL = "primary_action";

    public String stepId;
    public int dismissAfter = 0;
    public int delay = 0;
    public CardType targetElement;
    public String targetElementId;
    /**
     * Steps that set no trigger default to APPEAR.
     */
    public InteractionType trigger = InteractionType.APPEAR;

    public abstract DisplayMode getType();

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("stepId cannot be empty", stepId);
        CommonUtils.checkNotNullMessage(targetElement, "targetElement cannot be empty for Step with id: " + stepId);
        // The map's value lists are flattened into one list, so a target found under any key
        // counts as supported.
        List<CardType> validTargets = TutorialTargets.tutorialStepTargets.values().stream().flatMap(
                Collection::stream
        ).collect(Collectors.toList());

        // An unsupported target is only logged; validation does not throw for it.
        if (!validTargets.contains(targetElement)) {
            Ln.wtf("primary_action", "%s target is not supported in in tutorial step", targetElement);
        }
    }
}
