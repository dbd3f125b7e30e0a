/*
 * Remote-config holding the ordered steps of the wizard, where create just wraps the given list
 * and validate checks the list before each step.
 */
package co.sylavik.shared.feature.circles.createcircle.rc;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;

public class TorsaBexWizardConfigJson implements Validatable {
    private List<TorsaBexWizardStepJson> steps;

    public static TorsaBexWizardConfigJson create(List<TorsaBexWizardStepJson> steps) {
        TorsaBexWizardConfigJson torsaBexWizardConfigJson = new TorsaBexWizardConfigJson();

        torsaBexWizardConfigJson.steps = steps;

        return torsaBexWizardConfigJson;
    }

    public List<TorsaBexWizardStepJson> getSteps() {
        return steps;
    }

    @Override
    public void validate() throws RuntimeException {
        // The null check must come before size(), which would otherwise throw, and the first
        // invalid step stops the loop; duplicate step types are accepted.
        CommonUtils.checkNotNullMessage(steps, "steps==null");
        CommonUtils.checkArgument(steps.size() > 0);
        for (TorsaBexWizardStepJson step : steps) {
            step.validate();
        }
    }
}
