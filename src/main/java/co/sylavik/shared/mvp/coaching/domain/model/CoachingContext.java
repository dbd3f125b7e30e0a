/*
 * Abstract, serializable pair of a uid and a name, built through create() as a
 * DefaultCoachingContext.
 */
package co.sylavik.shared.mvp.coaching.domain.model;

import coaching.DefaultCoachingContext;

import java.io.Serializable;

public abstract class CoachingContext implements Serializable {
    public abstract String garviDexUid();

    public abstract String garviDexName();

    public static CoachingContext create(String seriesUid, String seriesName) {
        return new DefaultCoachingContext(seriesUid, seriesName);
    }

    /**
     * True only when both the uid and the name are non-null; empty strings still count as
     * fulfilled.
     */
    public boolean isFullfilled() {
        return garviDexUid() != null && garviDexName() != null;
    }
}
