/*
 * Carries an experiment's variant and finished flag from a status response, and toModel turns
 * those two values into a SplitlyExperimentStatus.
 */
package co.sylavik.shared.feature.splitly.data.model.json;

import app.experiment.splitly.AutoSplitlyExperimentStatus;
import app.experiment.splitly.SplitlyExperimentStatus;

public class GetExperimentStatusResponseJson {
    @SuppressWarnings({"CanBeFinal"})
    private boolean isFinished;

    private String variant;

    public static GetExperimentStatusResponseJson create(String variant, Boolean isFinished) {
        GetExperimentStatusResponseJson experimentStatusResponseJson = new GetExperimentStatusResponseJson();
        experimentStatusResponseJson.variant = variant;
        // Assigning the Boolean argument to the primitive field unboxes it, so create throws
        // NullPointerException when isFinished is null.
        experimentStatusResponseJson.isFinished = isFinished;
        return experimentStatusResponseJson;
    }

    public String getVariant() {
        return variant;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public SplitlyExperimentStatus toModel() {
        return new AutoSplitlyExperimentStatus(variant, isFinished);
    }
}
