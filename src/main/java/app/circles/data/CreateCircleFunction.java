/*
 * Handles two steps of circle creation. Kind 0 sends a create request through the repository's
 * API. Any other kind passes a found circle straight on as a finished task.
 */
package app.circles.data;

import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson;

import java.util.Optional;

import app.support3.DeepLinkResultContinuation;
import callbacks.ResultListener;
import tasks.Task;

public final class CreateCircleFunction
implements ResultListener {
    public final int kind;
    public final CirclesRepositoryImpl service;

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                return this.service.api.createCircle((CreateCircleRequestJson) object);
            }
        }
        Optional optional = (Optional) object;
        if (optional.isPresent()) {
            return Task.forResult(optional);
        }
        // An empty lookup starts a fresh getCircles load, and DeepLinkResultContinuation then
        // handles its result.
        return this.service.getCircles().continueWithTask(new DeepLinkResultContinuation(7));
    }

    public CreateCircleFunction(CirclesRepositoryImpl circlesRepositoryImpl, int kind) {
        this.kind = kind;
        this.service = circlesRepositoryImpl;
    }
}
