package app.tutorial.shape;

/** A screen that can show tutorial steps: a ShapeTutorialView or a TutorialStepListener. */
public interface TutorialView {
}
