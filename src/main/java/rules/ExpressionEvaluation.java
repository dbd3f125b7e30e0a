package rules;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.ruleengine.TriggeredEvent;

import campaign.CampaignTask;

/**
 * Evaluates a rule expression for its owner when called; kind 4: a feature flag's remote
 * expression through the feature's rule engine, giving a Boolean.
 */
public final class ExpressionEvaluation implements CampaignTask<Object> {
    public final int kind;
    public final Object owner;
    public final String expression;
    public final TriggeredEvent event;

    public ExpressionEvaluation(int kind, Object owner, String expression, TriggeredEvent event) {
        this.kind = kind;
        this.owner = owner;
        this.expression = expression;
        this.event = event;
    }

    @Override
    public Object apply() {
        if (kind == 4) {
            return ((Feature) owner).ruleEngine.evaluateEvent(expression, event);
        }
        throw new IllegalArgumentException("Unknown expression kind " + kind);
    }
}
