package trainings;

import java.util.function.Function;

import app.training.TrainingConfig;
import co.sylavik.shared.data.Training;
import onboarding.trainingdata.TrainingDataItem;

/**
 * Kind 6: a training of a category becomes its list item, with its steps' total duration,
 * whether it is complete, and whether it has no steps yet.
 */
public final class TrainingMapper implements Function<Training, TrainingDataItem> {
    public final TrainingConfig config;
    public final int kind;

    public TrainingMapper(TrainingConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public TrainingDataItem apply(Training training) {
        return TrainingDataItem.fromTraining(training, config.trainingProgress.sumDurations(training.getUid()),
                config.trainingSchedule.isComplete(training), !config.trainingProgress.hasSteps(training.getUid()));
    }
}
