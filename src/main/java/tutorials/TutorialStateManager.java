package tutorials;

import app.tutorial.shape.ShapeTutorialsHolder;

/**
 * Keeps the state of the shape tutorials: holder stores which tutorial steps are done.
 */
public final class TutorialStateManager {
    public final ShapeTutorialsHolder holder;

    public TutorialStateManager(ShapeTutorialsHolder holder) {
        this.holder = holder;
    }
}
