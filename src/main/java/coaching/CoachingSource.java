package coaching;

import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.enums.DailyCoachingType;

import java.util.Optional;

/**
 * Finds the daily coachings the today screen shows: the one of a given type, and the one that is
 * current now. Both pass on the flag their callers give, and are empty when nothing matches.
 */
public interface CoachingSource {
    Optional<DailyCoaching> findCoaching(DailyCoachingType type, boolean flag);

    Optional<DailyCoaching> findCurrentCoaching(boolean flag);
}
