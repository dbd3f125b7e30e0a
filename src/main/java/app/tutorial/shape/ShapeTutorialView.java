/*
 * View that can show a shape tutorial overlay and dismiss it.
 */
package app.tutorial.shape;

import message.PrimaryActionMessage;

public interface ShapeTutorialView extends TutorialView {
    void showShapeTutorial(PrimaryActionMessage overlay);

    void dismissTutorial();
}
