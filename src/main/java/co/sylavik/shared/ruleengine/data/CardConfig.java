package co.sylavik.shared.ruleengine.data;

import java.util.Optional;

/**
 * A card the rule engine may show: the condition that hides it, and how many hours it lasts.
 */
public interface CardConfig {
    Optional<String> getExclusionCondition();

    Optional<Integer> getExpirationHours();
}
