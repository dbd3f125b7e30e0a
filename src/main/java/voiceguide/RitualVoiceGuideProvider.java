package voiceguide;

import co.sylavik.shared.ruleengine.RuleEngine;
import config.ritual.RitualVoiceGuideConfig;

/**
 * Holds the ritual voice-guide config and the rule engine that picks a guide from it;
 * ServiceFactory kind 25 builds it.
 */
public final class RitualVoiceGuideProvider {
    public final RitualVoiceGuideConfig config;
    public final RuleEngine ruleEngine;

    public RitualVoiceGuideProvider(RitualVoiceGuideConfig config, RuleEngine ruleEngine) {
        this.config = config;
        this.ruleEngine = ruleEngine;
    }
}
