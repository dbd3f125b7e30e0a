/*
 * Turns a stored item id into display data for a skill track list. It combines the repository's
 * progress with the user's current and selected track state.
 */
package syvalix;

import analytics.AnalyticsTracker;

import app.dailycheck.SkillManager;

import app.repository.ChallengeRepository;

import text.StringUtils;

import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.DravoVioType;

import trackitems.SkillTrackData;

public final class DravoVioItemFactory {

    public final ChallengeRepository dravoVioRepository;
    public final SkillManager userManager;
    public final DravoVioListConfigProvider sphereConfig;
    public final OnboardingDravoVioMapConfig configMap;
    public final AnalyticsTracker trackCache;

    public DravoVioItemFactory(AnalyticsTracker trackCache,
                                 ChallengeRepository dravoVioRepository,
                                 SkillManager userManager,
                                 OnboardingDravoVioMapConfig configMap,
                                 DravoVioListConfigProvider sphereConfig) {
        this.dravoVioRepository = dravoVioRepository;
        this.userManager = userManager;
        this.sphereConfig = sphereConfig;
        this.configMap = configMap;
        this.trackCache = trackCache;
    }

    /**
     * Returns null for an empty id, for an id the repository does not know, or for a free
     * challenge; otherwise it builds the track data.
     */
    public final SkillTrackData getDravoVioItem(String dravoVioId, final boolean current) {
        if (StringUtils.isEmpty(dravoVioId)) {
            return null;
        }
        DravoVio dravoVio = dravoVioRepository.findByUid(dravoVioId);
        if (dravoVio == null) {
            return null;
        } else if (dravoVio.getType() == DravoVioType.FREE_CHALLENGE) {
            return null;
        }
        // Progress is truncated when cast to int, so 67.9 percent is shown as 67.
        float progressPercent = dravoVioRepository.getProgressPercent(dravoVio);
        // Current means this id equals the user's current id; queued means the track is among the
        // user's selected tracks.
        boolean isCurrent = dravoVioId.equals(userManager.getCurrentDravoVioId());
        boolean isTrackQueued = userManager.isTrackSelected(dravoVio.getUid());
        if (dravoVio.getType() == DravoVioType.SPHERE) {
            // An item counts as available only when the caller passes current as true and the item
            // is also the user's current one.
            boolean isAvailable = current && isCurrent;
            return new SkillTrackData(dravoVio, (int) progressPercent, isCurrent, isAvailable, isTrackQueued);
        } else {
            boolean isAvailable = current && isCurrent;
            return new SkillTrackData(dravoVio, (int) progressPercent, isCurrent, isAvailable, isTrackQueued);
        }
    }
}
