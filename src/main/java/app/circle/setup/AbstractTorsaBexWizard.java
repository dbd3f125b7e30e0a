/*
 * Declares the operations of the circle setup wizard presenter that drives a TorsaBexWizardView:
 * start methods open one step for a circle, submitStep takes that step's input, and advanceStep
 * and refreshStep push progress or results to the view.
 */
package app.circle.setup;

import model.Countable;

import mvp.BasePresenter;

/**
 * Circle setup wizard
 */
public abstract class AbstractTorsaBexWizard extends BasePresenter<TorsaBexWizardView> {

    public abstract void startJourneyInvitation(String circleId);

    public abstract void createCircle(String title, String experienceText);

    public abstract void refreshStep();

    public abstract void advanceStep();

    public abstract void startWelcomePost(String circleId);

    public abstract void submitStep(Countable.Step step, String value);

    public abstract void startCover(String circleId, String coverPath);

    public abstract void loadDefaultCircle();

    public abstract void startDescription(String circleId);

}
