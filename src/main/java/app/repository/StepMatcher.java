/*
 * Tests whether an item belongs with one RemoteTrainingStep, by mode. A non-zero mode expects a
 * TrainingStep and matches its uid against the step's object id. Mode zero expects a Training and
 * matches its uid against the step's training id; any other type throws ClassCastException.
 */
package app.repository;

import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.data.source.remote.entities.RemoteTrainingStep;
import java.util.function.Predicate;

public final class StepMatcher implements Predicate {
    public final int mode;
    public final RemoteTrainingStep step;

    public StepMatcher(RemoteTrainingStep remoteTrainingStep, int i) {
        mode = i;
        step = remoteTrainingStep;
    }

    @Override
    public final boolean test(Object obj) {
        if (mode != 0) {
            return ((TrainingStep) obj).getUid().equals(step.getObjectId());
        }
        return step.getTrainingId().equals(((Training) obj).getUid());
    }
}
