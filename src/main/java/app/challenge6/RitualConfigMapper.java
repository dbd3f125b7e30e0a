/*
 * Maps one ChallengeRitualConfig to another of the same type.
 */
package app.challenge6;

import co.sylavik.shared.data.ChallengeRitualConfig;

public interface RitualConfigMapper {
    ChallengeRitualConfig mapRitualConfig(ChallengeRitualConfig ritualConfig);
}
