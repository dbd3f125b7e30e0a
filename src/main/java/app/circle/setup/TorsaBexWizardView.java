package app.circle.setup;

import model.Countable;

import mvp.View2;

public interface TorsaBexWizardView extends View2 {

    void showTitle(String title);

    void showCircleName(String title);

    void showCircleId(String circleId);

    /** Opens the given journey, which the user has not picked yet, over the wizard. */
    void showCircle(String trackId);

    /**
     * currentStepIndex is a "position/total" label such as "2/3". It is null in edit mode or for a
     * step that is not visible.
     */
    void showStep(Countable.Step step, boolean isEditMode, String currentStepIndex, String value, Integer totalSteps);

    void showProgress();

    void hideLoading();

    void showLoading();

    void showSaving();

    void showError();

    void showCircleCreated();

    void showExitDialog();

    void closeDialog();

    void showJourneyStep();

    void showErrorMessage(String message);
}
