package app.dailycoaching;

import co.sylavik.shared.data.enums.DailyCoachingType;

import java.util.Optional;

/**
 * The habit that stands for a daily coaching type in a ritual: the same three habit ids the
 * routine screen gives a coaching item (morning, nightly and focus coachings).
 */
public final class HabitMapper {

    /** Empty for a type that has no habit (healthy and series coachings). */
    public static Optional<String> habitIdFor(DailyCoachingType type) {
        switch (type) {
            case MORNING:
                return Optional.of("cCAxackZvA");
            case NIGHTLY:
                return Optional.of("wm6ngl5E53");
            case FOCUS:
                return Optional.of("TuUby01JeD");
            default:
                return Optional.empty();
        }
    }
}
