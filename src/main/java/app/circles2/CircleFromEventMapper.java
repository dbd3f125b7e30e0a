/*
 * Turns a circle event into a joined CircleModel. It reuses a matching circle from the events list
 * when there is one, and otherwise builds a new circle from the event itself. The sync use case
 * supplies the fallback clock, and the joinedCircles list supplies the notification setting for
 * new circles.
 */
package app.circles2;

import app.circles.model.Circle;
import app.circles.model.CircleModel;
import app.purchase.PurchaseFilter;
import app.support3.ValueExtractor;
import app.tabs.ConditionPredicate;
import app.discussion.model.TimedItemModel;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.joda.time.DateTime;

/**
 * Maps a {@link TimedItemModel} to a joined {@link Circle}.
 */
public final class CircleFromEventMapper implements Function<TimedItemModel, CircleModel> {
    public final SyncJoinedCirclesUseCase syncUseCase;
    /**
     * Searched first; a match found here wins over building a new circle.
     */
    public final List events;
    /**
     * Consulted only for new circles, to copy the notification flag of the first matching entry.
     */
    public final List joinedCircles;

    public CircleFromEventMapper(SyncJoinedCirclesUseCase syncUseCase, List arrayList, List arrayList2) {
        this.syncUseCase = syncUseCase;
        this.events = arrayList;
        this.joinedCircles = arrayList2;
    }

    @Override
    public CircleModel apply(TimedItemModel timedItemModel) {
        DateTime joinedAt;
        TimedItemModel circleEvent = timedItemModel;
        SyncJoinedCirclesUseCase useCase = this.syncUseCase;

        Optional<Circle> existingCircleOptional = this.events.stream()
                .filter(new ConditionPredicate(circleEvent, 7)).findFirst();
        // A reused circle keeps all its other fields. Only the description, taken from the event
        // name, and the joined flag change; a null name gives an empty description.
        if (existingCircleOptional.isPresent()) {
            Circle circle = existingCircleOptional.get();
            String circleEventName = circleEvent.getName();
            Optional<String> of = Optional.ofNullable(circleEventName);
            CircleModel.Builder builder = circle.toBuilder();
            builder.setDescription(of);
            builder.setJoined(true);
            return builder.build();
        }
        // Defaults to false when no entry matches or the extracted value is null.
        boolean isNotificationEnabled = ((Boolean) this.joinedCircles.stream()
                .filter(new PurchaseFilter(circleEvent, 6))
                .findFirst()
                .map(new ValueExtractor(19))
                .orElse(Boolean.FALSE)).booleanValue();
        DateTime createdAt = circleEvent.getCreatedAt();
        // An event without a creation time is stamped with the current time from the use case's
        // clock.
        if (createdAt == null) {
            joinedAt = useCase.features.now();
        } else {
            joinedAt = createdAt;
        }
        CircleModel.Builder builder = Circle.builder();
        builder.setJoinedAt(joinedAt)
                .setId(circleEvent.getId())
                .setDescription(Optional.ofNullable(circleEvent.getName()))
                .setNotificationsEnabled(isNotificationEnabled)
                .setJoined(true);

        return builder.build();
    }
}
