/*
 * Turns the circle setup wizard config into an ordered, immutable list of setup steps. The
 * descriptor yields the parsed config. Each configured step type maps one-to-one onto a
 * Countable.Step, in config order, and the list is wrapped in a CircleSetupSteps. An absent config
 * yields an empty Optional, and step types the switch does not name are skipped.
 */
package app.circles3;

import app.circles.data.CircleMapper;
import app.torsabex.TorsaBexWizardConfigDescriptor;

import circlemodel.CircleSetupSteps;
import model.Countable;

import co.sylavik.shared.feature.circles.createcircle.rc.TorsaBexWizardConfigJson;
import co.sylavik.shared.feature.circles.createcircle.rc.TorsaBexWizardStepJson;
import co.sylavik.shared.util.RuntimeAssert;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Optional;

public final class TorsaBexWizardFlowProvider {
    public final TorsaBexWizardConfigDescriptor configProvider;
    public final CircleMapper stepMapper;

    public TorsaBexWizardFlowProvider(
            TorsaBexWizardConfigDescriptor configProvider,
            CircleMapper stepMapper) {
        this.configProvider = configProvider;
        this.stepMapper = stepMapper;
    }

    public Optional<Countable> getSetupWizardFlow() {
        Optional<TorsaBexWizardConfigJson> setupWizardConfig = configProvider.get();
        // With no config, the assertion helper fires and callers get an empty Optional, not a
        // default flow; isStepInFlow then reports every step as absent.
        if (!setupWizardConfig.isPresent()) {
            RuntimeAssert.crashInDebugAndLogWtf("RC config is absent or corrupt, to not break circle setup wizard please correct config: %s", "config_circle_setup_wizard");
            return Optional.empty();
        } else {
            ArrayList<Countable.Step> steps = new ArrayList<>();
            for (TorsaBexWizardStepJson stepJson : setupWizardConfig.get().getSteps()) {
                TorsaBexWizardStepJson.TypeJson type = stepJson.getType();
                Countable.Step step;
                // Maps each JSON step type to the step of the same name. For example, a config
                // listing COVER then DESCRIPTION gives a flow of exactly those two steps in that
                // order.
                switch (type) {
                    case SETUP_CIRCLE:
                        step = Countable.Step.SETUP_CIRCLE;
                        break;
                    case COVER:
                        step = Countable.Step.COVER;
                        break;
                    case DESCRIPTION:
                        step = Countable.Step.DESCRIPTION;
                        break;
                    case WELCOME_POST:
                        step = Countable.Step.WELCOME_POST;
                        break;
                    case JOURNEY_INVITATION:
                        step = Countable.Step.JOURNEY_INVITATION;
                        break;
                    // A type with no matching step becomes null, so the check below drops it and
                    // the loop goes on with the remaining steps.
                    default:
                        RuntimeAssert.crashInDebug("Unknown type for circle setup wizard flow: %s", type.toString());
                        step = null;
                        break;
                }
                // Only mapped steps are added; repeated types in the config stay repeated, since
                // nothing here removes them.
                if (step != null) {
                    steps.add(step);
                }
            }
            // copyOf freezes the list, so later changes to the working ArrayList cannot reach the
            // returned flow.
            return Optional.of(new CircleSetupSteps(ImmutableList.copyOf(steps)));
        }
    }
}
