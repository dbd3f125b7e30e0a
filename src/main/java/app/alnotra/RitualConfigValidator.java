/*
 * Checks that a challenge ritual config names an image RitualImages can find. If it does not, the
 * code logs a wtf-level error and returns a new config whose image is the journal ritual header,
 * with every other field carried over. A config with a known image is returned as the same
 * instance.
 */
package app.alnotra;

import app.challenge6.RitualConfigMapper;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.ChallengeRitualConfig;
import images.RitualImages;

public final class RitualConfigValidator implements RitualConfigMapper {
    @Override // app.challenge6.RitualConfigMapper
    public final ChallengeRitualConfig mapRitualConfig(ChallengeRitualConfig challengeRitualConfig) {
        if (RitualImages.find(challengeRitualConfig.getRitualImage()) == null) {
            Ln.wtf("ChallengeRitualConfigValidator", "Failed to find image for specified ritualResourceName=%s, falling back to %s", challengeRitualConfig.getRitualImage(), "ritualHeader://journal");
            return ChallengeRitualConfig.create(challengeRitualConfig.getChallengeId(), challengeRitualConfig.getRitualAlarmHourOfDay(), challengeRitualConfig.getRitualAlarmMinute(), challengeRitualConfig.getRitualDays(), challengeRitualConfig.getRitualName(), "ritualHeader://journal", challengeRitualConfig.getAlarmFileName());
        }
        return challengeRitualConfig;
    }
}
