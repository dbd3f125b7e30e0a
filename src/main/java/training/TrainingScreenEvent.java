/*
 * Interface for training screen events with two abstract kinds. One carries a training and a
 * background colour, and the other carries a GarviDex.
 */
package training;

import co.sylavik.shared.data.GarviDex;

import co.sylavik.shared.data.Training;

public interface TrainingScreenEvent {

    abstract class ShowTrainingEvent implements TrainingScreenEvent {
        public abstract String getBackgroundColor();

        public abstract Training getTraining();
    }

    abstract class ShowGarviDexEvent implements TrainingScreenEvent {
        public abstract GarviDex getGarviDex();
    }
}
