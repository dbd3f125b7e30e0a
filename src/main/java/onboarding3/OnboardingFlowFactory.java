/*
 * Creates the onboarding flow for a given config. The config's type selects a provider from a map,
 * and the new flow receives the config's steps, its string-valued properties and a non-empty
 * source. A null config or an unknown type returns the default provider's flow with none of these
 * applied. FlowBuilder collects the providers, and the constructor copies its references.
 */
package onboarding3;

import android.text.TextUtils;

import co.sylavik.shared.data.OnboardingManagerConfig;
import javax.inject.Provider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class OnboardingFlowFactory {

    public final Provider<OnboardingFlow> defaultFactory;
    public final HashMap<String, Provider<? extends OnboardingFlow>> factories;
    public final Provider<OnboardingFlow> fallbackFactory;

    public OnboardingFlowFactory(FlowBuilder builder) {
        this.defaultFactory = builder.defaultFactory;
        // This is the builder's own HashMap rather than a copy, so providers added to the builder
        // later are also seen by create.
        this.factories = builder.factories;
        this.fallbackFactory = builder.fallbackFactory;
    }

    public final OnboardingFlow create(String source, OnboardingManagerConfig config) {
        Provider<? extends OnboardingFlow> flowFactory = null;
        // With a null config the lookup is skipped, flowFactory stays null, and the default branch
        // below runs; that branch is the only one that never touches config.
        if (config != null) {
            flowFactory = factories.get(config.getType());
        }
        if (flowFactory != null) {
            OnboardingFlow flow = flowFactory.get();
            if (config.getSteps() != null) {
                flow.setSteps(Arrays.asList(config.getSteps()));
            }
            if (config.getProperties() != null) {
                Map<String, Object> properties = config.getProperties();
                HashMap<String, String> map = new HashMap<>();
                for (Map.Entry<String, Object> entry : properties.entrySet()) {
                    // Only String values are kept. For example, {a:"x", b:5, c:null} becomes
                    // {a:"x"}, because instanceof is false for both 5 and null.
                    if (entry.getValue() instanceof String) {
                        map.put(entry.getKey(), (String) entry.getValue());
                    }
                }
                flow.setProperties(map);
            }
            // TextUtils.isEmpty is true for both null and "", so in either case the flow's source
            // is left unset.
            if (!TextUtils.isEmpty(source)) {
                flow.setSource(source);
            }
            return flow;
        } else {
            // The default flow receives no steps, properties or source from this method.
            return defaultFactory.get();
        }
    }

    public static final class FlowBuilder {

        public Provider<OnboardingFlow> defaultFactory;
        public final HashMap<String, Provider<? extends OnboardingFlow>> factories = new HashMap<>();
        public Provider<OnboardingFlow> fallbackFactory;

    }

}
