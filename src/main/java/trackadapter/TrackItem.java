/*
 * Track row whose identity in the adapter's diff is the track's uid, while its contents are the
 * track data object plus the two flags.
 */
package trackadapter;

import java.util.Objects;

import trackitems.SkillTrackData;

/** A track row: the track, whether the user is premium, and whether its info is showing. */
public final class TrackItem implements TrackListAdapter.Item {
    public final SkillTrackData rawData;
    public final boolean isPremium;
    public final boolean showingInfo;
    public final String dravoVioId;

    public TrackItem(SkillTrackData rawData, boolean isPremium, boolean showingInfo) {
        this.rawData = rawData;
        this.isPremium = isPremium;
        this.showingInfo = showingInfo;
        // The id is read once here, so rawData and its track must be non-null; the diff matches
        // track rows by this id.
        this.dravoVioId = rawData.dravoVio.getUid();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrackItem)) {
            return false;
        }
        TrackItem other = (TrackItem) o;
        // rawData is compared by identity, so equal items share a track and its id and therefore
        // hash alike. Example: the same data with showingInfo flipped keeps its row, but its
        // contents differ, so the row is rebound.
        return rawData == other.rawData && isPremium == other.isPremium && showingInfo == other.showingInfo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(dravoVioId, isPremium, showingInfo);
    }
}
