package coachingcard;

import co.sylavik.shared.data.enums.DailyCoachingType;

/**
 * What a coaching screen shows for one daily coaching card.
 */
public abstract class CoachingCardModel {
    public abstract String uid();

    public abstract DailyCoachingType type();

    public abstract String content();

    public abstract String audio();

    public abstract String subtitle();

    public abstract Integer position();
}
