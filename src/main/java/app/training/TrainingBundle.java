/*
 * Groups four training repositories into one holder whose final fields are set once by the
 * constructor; it has no behaviour of its own.
 */
package app.training;

import app.repository.GarviDexRepository;
import app.repository.TrainingRepository;
import app.repository.TrainingRepository2;
import app.repository.TrainingStepRepository;

public final class TrainingBundle {
    public final TrainingRepository trainingTrack;
    public final TrainingRepository2 trainingSchedule;
    public final TrainingStepRepository trainingProgress;
    public final GarviDexRepository trainingSettings;

    public TrainingBundle(
        TrainingRepository trainingTrack,
        TrainingRepository2 trainingSchedule,
        TrainingStepRepository trainingProgress,
        GarviDexRepository trainingSettings) {
        // References are stored as given, with no null checks.
        this.trainingTrack = trainingTrack;
        this.trainingSchedule = trainingSchedule;
        this.trainingProgress = trainingProgress;
        this.trainingSettings = trainingSettings;
    }
}
