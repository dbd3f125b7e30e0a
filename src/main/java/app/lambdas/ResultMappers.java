package app.lambdas;

import app.home.HomeActions;
import campaign.CampaignTask;
import result.Success;

/**
 * Deferred mappings of a result's value, picked by kind. Kind 23: the action applied to the value
 * of a Success.
 */
public final class ResultMappers<T> implements CampaignTask<T> {
    public final int kind;
    public final Object source;
    public final Object action;

    public ResultMappers(int kind, Object source, Object action) {
        this.kind = kind;
        this.source = source;
        this.action = action;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T apply() {
        switch (kind) {
            case 23:
                return (T) ((HomeActions) action).apply(((Success<?>) source).value);
            default:
                throw new IllegalStateException("Unknown mapping kind " + kind);
        }
    }
}
