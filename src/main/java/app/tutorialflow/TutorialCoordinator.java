/*
 * Groups the four tutorial collaborators into one object; the constructor stores each reference as
 * given in a public final field, so callers read them directly and cannot swap them afterwards.
 */
package app.tutorialflow;

import app.storage2.BaseStorage;
import app.tutorial.TutorialStore;
import app.tutorial.TutorialTracker;
import app.tutorial.shape.ShapeTutorialsHolder;

/** Runs the tutorial flow: stored state, shape tutorials, progress tracking and storage. */
public final class TutorialCoordinator {
    public final TutorialStore tutorialStore;
    public final ShapeTutorialsHolder shapeTutorialsHolder;
    public final TutorialTracker tutorialTracker;
    public final BaseStorage storage;

    /**
     * Arguments are stored without checks, so a null reaches whichever caller later reads that
     * field.
     */
    public TutorialCoordinator(TutorialStore tutorialStore, ShapeTutorialsHolder shapeTutorialsHolder, TutorialTracker tutorialTracker, BaseStorage storage) {
        this.tutorialStore = tutorialStore;
        this.shapeTutorialsHolder = shapeTutorialsHolder;
        this.tutorialTracker = tutorialTracker;
        this.storage = storage;
    }
}
