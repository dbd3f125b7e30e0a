package websubscription;

import co.sylavik.shared.data.source.remote.model.functionapi.WebSubscription;

/**
 * The answer to a web subscription validation: its status (2 is a valid subscription) and the
 * subscription it was given for.
 */
public final class ValidationResponse {
    public final int status;
    public final WebSubscription subscription;

    public ValidationResponse(int status, WebSubscription subscription) {
        this.status = status;
        this.subscription = subscription;
    }
}
