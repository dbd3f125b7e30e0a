package functions;

import app.circles.data.CircleMapper;
import app.circles.data.CirclesRepositoryImpl;
import app.circles.model.Circle;
import circlemodel.CircleData;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleResponseJson;
import co.sylavik.shared.feature.circles.createcircle.model.UpdateCircleRequestJson;
import text.StringUtils;

import java.util.Collections;
import java.util.Optional;
import tasks.Continuation;
import tasks.Task;

/**
 * A continuation with a captured target and value, by kind. Kind 15: sends the built update
 * request for the captured circle id through the repository's api. Kind 16: stores the circle
 * just created from the captured form data, and passes the response on.
 */
public final class CapturingContinuation implements Continuation {
    public final int kind;
    public final Object target;
    public final Object captured;

    public CapturingContinuation(int kind, Object target, Object captured) {
        this.kind = kind;
        this.target = target;
        this.captured = captured;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 15: {
                CirclesRepositoryImpl repository = (CirclesRepositoryImpl) target;
                String circleId = (String) captured;
                return repository.api.updateCircle(circleId, (UpdateCircleRequestJson) task.getResult());
            }
            case 16: {
                CirclesRepositoryImpl repository = (CirclesRepositoryImpl) target;
                CircleData circleData = (CircleData) captured;
                CreateCircleResponseJson response = (CreateCircleResponseJson) task.getResult();
                // A circle created without a cover image is offered the cover setup later; an
                // update that brings a cover clears the flag.
                Optional<String> cover = circleData.getCover();
                if (!cover.isPresent() || StringUtils.isEmpty(cover.get())) {
                    repository.feedStore.setCircleCoverSetupEnabled(response.circle.getId(), true);
                }
                repository.membershipStore.syncCircles(repository.featureFlags.mapCircleEntries(Collections.singletonList(response.circle)));
                // The creator is enrolled in it (the answer's enroll): it is stored as joined, as the
                // joined circles' sync stores a circle joined on the backend (CircleFromEventMapper).
                CircleMapper.toJoinedCircle(response.enroll).ifPresent(joined -> repository.membership.addCircle(Circle.builder()
                        .setJoinedAt(joined.getCreatedAt() == null ? repository.clock.now() : joined.getCreatedAt()).setId(joined.getId())
                        .setDescription(Optional.of(joined.getName())).setJoined(true).build()));
                return response;
            }
            default:
                throw new IllegalStateException("CapturingContinuation kind " + kind + " is not written");
        }
    }
}
