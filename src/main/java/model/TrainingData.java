package model;

import java.util.List;

import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.TrainingStep;

/**
 * A training as its screen shows it: the training, its steps in order, and the start card's
 * values.
 */
public final class TrainingData {
    public final Training training;
    public final List<TrainingStep> steps;
    /** Sum of the steps' durations, in ms. */
    public final long totalDuration;
    /** Its files are on the device. */
    public final boolean downloaded;
    /** A download of it is running. */
    public final boolean downloading;
    /** The running download's percent, 0 when none runs. */
    public final long downloadProgress;
    /** A premium training the user may not play yet without unlocking. */
    public final boolean locked;

    public TrainingData(Training training, List<TrainingStep> steps, long totalDuration, boolean downloaded,
            boolean downloading, long downloadProgress, boolean locked) {
        this.training = training;
        this.steps = steps;
        this.totalDuration = totalDuration;
        this.downloaded = downloaded;
        this.downloading = downloading;
        this.downloadProgress = downloadProgress;
        this.locked = locked;
    }
}
