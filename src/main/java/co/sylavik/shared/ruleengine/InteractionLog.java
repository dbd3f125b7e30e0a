package co.sylavik.shared.ruleengine;

/**
 * Records that an interaction was shown, by its id.
 */
public interface InteractionLog {
    void logInteraction(String interactionId);
}
