package app.experiment.splitly;

/**
 * Status of a Splitly experiment.
 */
public abstract class SplitlyExperimentStatus {

    /**
     * Check if the experiment has finished.
     *
     * @return true if it has finished false otherwise
     */
    public abstract boolean isFinished();

    /**
     * @return the variant of the experiment
     */
    public abstract String variant();
}
