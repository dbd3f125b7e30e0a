/*
 * Configures how onboarding steps are managed: a type, an id, an array of step ids and free-form
 * properties. createInstance stores the arguments and validates them. validate requires type and,
 * when steps is present, applies two rules to the step ids.
 */
package co.sylavik.shared.data;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static app.shake.CommonUtils.checkArgument;
import static app.shake.CommonUtils.checkNotNull;

public class OnboardingManagerConfig implements Serializable, Validatable {
    private String type;

    private String id;

    private String[] steps;

    private Map<String, Object> properties;

    /**
     * The argument names differ from the fields: strategy becomes type, stepIds becomes steps, and
     * defaultId becomes id.
     */
    public static OnboardingManagerConfig createInstance(String strategy, String[] stepIds, Map<String, Object> properties, String defaultId) {
        OnboardingManagerConfig managerConfig = new OnboardingManagerConfig();
        managerConfig.type = strategy;
        managerConfig.id = defaultId;
        managerConfig.steps = stepIds;
        managerConfig.properties = properties;
        managerConfig.validate();
        return managerConfig;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public String[] getSteps() {
        return steps;
    }

    public String getType() {
        return type;
    }

    @Override
    public void validate() throws RuntimeException {
        checkNotNull(type, "expected a non-null reference for %s", "type");
        if (steps != null) {
            List<String> stepIds = Arrays.asList(steps);
            // For example, joinFeed and joinFeedAddPost together fail, while either one alone
            // passes; a null steps array skips both rules.
            checkArgument(!((stepIds.contains("joinFeed")) && (stepIds.contains("joinFeedAddPost"))),
                    "Only single feed related step is allowed");
            boolean containsPremium = stepIds.contains("bottomPremium");
            // Only the presence of the bottom_premium_config key is checked, not its value; a
            // bottomPremium step with null properties fails.
            boolean configFound = properties != null && properties.containsKey("bottom_premium_config");
            checkArgument(!containsPremium || configFound, " Bottom Premium step requires config");
        }
    }
}
