/*
 * Converts circle entities to JoinedCircleTable rows and back, one column per field. Nullable
 * values become null columns: the joined time as epoch milliseconds and the origin as its enum
 * name, while the topic name is written only when present. Reading back restores a DateTime, wraps
 * a non-empty topic name in an Optional and maps a missing origin to UNKNOWN. The list methods
 * apply the single-item mappings in input order.
 */
package mapper;

import text.StringUtils;

import app.circles.model.Circle;
import app.circles.model.CircleModel;
import app.circles.model.CircleOrigin;

import java.util.Optional;

import app.circles6.JoinedCircleTable;

public final class EntityMapper {

    /**
     * Map entity to a table model
     */
    public static JoinedCircleTable toModel(Circle entity) {
        JoinedCircleTable model = new JoinedCircleTable();
        String circleId = entity.getId();
        model.set(JoinedCircleTable.circleId, circleId);

        // Stored as epoch milliseconds; a null time leaves the column null.
        org.joda.time.DateTime joinedAt = entity.getJoinedAt();
        Long joinedAt2 = (joinedAt == null) ? null : joinedAt.getMillis();
        model.set(JoinedCircleTable.joinedAt, joinedAt2);

        Boolean notificationsEnabled = entity.isNotificationsEnabled();
        model.set(JoinedCircleTable.notificationsEnabled, notificationsEnabled);

        Boolean enrolledOnBackend = entity.isEnrolledOnBackend();
        model.set(JoinedCircleTable.enrolledOnBackend, enrolledOnBackend);

        // An absent topic name leaves the column unset instead of writing null.
        if (entity.getFcmTopicName().isPresent()) {
            String fcmTopicName = (String) entity.getFcmTopicName().get();
            model.set(JoinedCircleTable.fcmTopicName, fcmTopicName);
        }

        CircleOrigin origin = entity.getOrigin();
        String origin2 = (origin == null) ? null : origin.name();
        model.set(JoinedCircleTable.origin, origin2);

        return model;

    }

    /**
     * Map table model to an entity
     */
    public static CircleModel toEntity(JoinedCircleTable model) {
        CircleModel.Builder builder = Circle.builder();

        String circleId = model.get(JoinedCircleTable.circleId);
        builder.setId(circleId);

        Long joinedAtMillis = null;
        // Only a non-null column is read, so a row without a joined time gives a null DateTime; a
        // stored value such as 0 maps back to the epoch instant in the default time zone.
        if (model.containsNonNullValue(JoinedCircleTable.joinedAt)) {
            joinedAtMillis = model.get(JoinedCircleTable.joinedAt);
        }
        org.joda.time.DateTime joinedAt = (joinedAtMillis == null) ? null
                : new org.joda.time.DateTime(joinedAtMillis);
        builder.setJoinedAt(joinedAt);

        // Unboxed into a primitive, so both flag columns must hold a value when a row is read.
        boolean notificationsEnabled = model.get(JoinedCircleTable.notificationsEnabled);
        builder.setNotificationsEnabled(notificationsEnabled);

        boolean enrolledOnBackend = model.get(JoinedCircleTable.enrolledOnBackend);
        builder.setEnrolledOnBackend(enrolledOnBackend);

        // An empty or missing topic name leaves the builder's topic unset, so an empty string
        // written by toModel does not come back as a present Optional.
        if (StringUtils.isNotEmpty(model.get(JoinedCircleTable.fcmTopicName))) {
            String fcmTopicName = model.get(JoinedCircleTable.fcmTopicName);
            // noinspection OptionalIsUsedAsFieldOrParameterType
            Optional<String> fcmTopicName2 = Optional.of(fcmTopicName);
            builder.setFcmTopicName(fcmTopicName2);
        }

        String origin = model.get(JoinedCircleTable.origin);
        // origin is nullable in JoinedCircleTable
        CircleOrigin circleOrigin = (origin == null) ? null : CircleOrigin.valueOf(origin);
        if (circleOrigin == null) {
            builder.setOrigin(CircleOrigin.UNKNOWN);
        } else {
            builder.setOrigin(circleOrigin);
        }

        return builder.build();
    }

    /** Maps stored rows to circles, in the same order. */
    public java.util.List<Circle> toCircles(java.util.List<JoinedCircleTable> models) {
        java.util.List<Circle> circles = new java.util.ArrayList<>(models.size());
        for (JoinedCircleTable model : models) {
            circles.add(toEntity(model));
        }
        return circles;
    }

    /** Maps circles to table rows, in the same order. */
    public java.util.List<JoinedCircleTable> toEntities(java.util.List<Circle> circles) {
        // Returns table rows, one per circle, each built by toModel.
        java.util.List<JoinedCircleTable> models = new java.util.ArrayList<>(circles.size());
        for (Circle circle : circles) {
            models.add(toModel(circle));
        }
        return models;
    }
}
