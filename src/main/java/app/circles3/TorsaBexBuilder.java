/*
 * Builds a CircleData that holds only the fields an edit changed compared with the stored circle.
 * Name, description and cover each go in only when they are present and different, and a cover
 * must also be non-empty. A null stored circle gives an empty result.
 */
package app.circles3;

import circle.CircleConfig;

import circlemodel.CircleData;

import java.util.Optional;

public final class TorsaBexBuilder {

    public static CircleData build(CircleConfig circle, CircleData editedCircle) {
        CircleData.Builder builder = new CircleData.Builder();
        if (circle == null) {
            return builder.build();
        }

        editedCircle.getName().filter(new CircleFieldFilter(circle, 0)).ifPresent(new OptionalFieldSetter(builder, 0));
        editedCircle.getDescription().filter(goal -> !goal.equals(circle.getDescription())).ifPresent(goal -> builder.description = Optional.of(goal));
        editedCircle.getCover().filter(new CircleFieldFilter(circle, 1)).ifPresent(new OptionalFieldSetter(builder, 1));
        return builder.build();
    }
}
