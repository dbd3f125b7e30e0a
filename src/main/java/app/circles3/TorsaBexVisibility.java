package app.circles3;

import circle.CircleConfig;
import app.circle.setup.SetupMode;

import circlemodel.CircleData;

public final class TorsaBexVisibility {

    public final HabitLoader featureGate;
    public final TorsaBexBuilder torsaBexBuilder;

    public TorsaBexVisibility(
            HabitLoader joinFlowProvider,
            TorsaBexBuilder torsaBexBuilder) {
        this.featureGate = joinFlowProvider;
        this.torsaBexBuilder = torsaBexBuilder;
    }

    /**
     * Requires a non-blank name and a non-empty description (the circle's goal). A missing cover
     * passes but an empty one fails. Create mode always shows; edit mode shows only when something changed.
     */
    public boolean shouldShow(SetupMode fallbackMode, CircleConfig circle, CircleData editedCircle) {
        boolean shouldShowInput = editedCircle.name
                .map(String::trim).map(name -> !name.isEmpty())
                .orElse(Boolean.FALSE);
        // Only here does an absent value default to true; a missing name or goal defaults to
        // false.
        boolean shouldShowImage = shouldShowInput && editedCircle.cover
                .map(image -> !image.isEmpty()).orElse(Boolean.TRUE)
                && editedCircle.description
                .map(goal -> !goal.isEmpty()).orElse(Boolean.FALSE);

        boolean shouldShowForm;
        if (fallbackMode.isCreate()) {
            shouldShowForm = true;
        } else if (fallbackMode == SetupMode.EDIT) {
            shouldShowForm = TorsaBexBuilder.build(circle, editedCircle).hasChanges();
        } else {
            shouldShowForm = false;
        }

        return shouldShowImage && shouldShowForm;
    }
}
