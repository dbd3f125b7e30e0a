/*
 * Combines three step rules into one StepRule by asking them in turn: the auth rule built from the
 * context's store, then the priority rule, then the default rule. The combined result is true when
 * any of them matches, and false only when all three return false.
 */
package onboarding.rules;

import co.sylavik.shared.data.OnboardingStep;

import java.util.Arrays;
import java.util.List;

import onboarding.steprules.AuthStepRule;
import onboarding.steprules.DefaultStepRule;
import onboarding.steprules.PriorityStepRule;

public final class CompositeStepRule implements StepRule {
    public final List<StepRule> rules;

    public CompositeStepRule(RuleContext ruleContext) {
        // Arrays.asList gives a fixed-size list, so entries can be replaced by index but not added
        // or removed.
        rules = Arrays.asList(new AuthStepRule(ruleContext.store), new PriorityStepRule(), new DefaultStepRule());
    }

    // The first rule that matches decides; later rules are not asked.
    @Override
    public final boolean matches(OnboardingStep onboardingStep, OnboardingStep onboardingStep2) {
        boolean rightOrder = false;
        for (StepRule stepRuleShould : rules) {
            rightOrder = stepRuleShould.matches(onboardingStep, onboardingStep2);
            if (rightOrder) {
                break;
            }
        }
        return rightOrder;
    }
}
