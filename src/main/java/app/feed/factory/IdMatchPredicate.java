/*
 * Raw Predicate that compares an id read from the tested object with a stored string. The integer
 * given at construction picks the type the argument is cast to and which id is read. Passing an
 * object of the wrong type fails with a ClassCastException.
 */
package app.feed.factory;

import app.circles.model.Circle;
import circlemodel.CircleEntry;

import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;

import app.download.DownloadManagerBase;

import java.util.function.Predicate;

import app.challenge4.ChallengeConfig;
import app.coaching.series.GarviDexEntry;
import home.items.HabitData;

public final class IdMatchPredicate implements Predicate {
    /**
     * Values 0 to 5 select an explicit case, and any other value, for example 6 or -1, treats the
     * argument as HabitData.
     */
    public final int matchType;
    public final String expectedValue;

    public IdMatchPredicate(String str, int i) {
        this.matchType = i;
        this.expectedValue = str;
    }

    @Override
    public final boolean test(Object obj) {
        // z starts true and is cleared only in the branches that return it, so in those branches a
        // passing object never touches it.
        boolean z = true;
        switch (this.matchType) {
            case 0:
                // The id is read from the object and equals() is called on it, so a null challenge
                // id throws; a null expected value just fails to match.
                return ((ChallengeConfig) obj).getChallengeId().equals(this.expectedValue);
            case 1:
                // Matches every non-null circle except the one with the given id.
                Circle circle = (Circle) obj;
                if (circle == null || circle.getId().equals(this.expectedValue)) {
                    z = false;
                }
                return z;
            case 2:
                CircleEntry circleEntry = (CircleEntry) obj;
                return circleEntry.getDetails().getId().equals(this.expectedValue);
            case 3:
                return ((GarviDexEntry) obj).getId().equals(this.expectedValue);
            case 4:
                return ((TodayPlanCustomCardJson) obj).getUid().equals(this.expectedValue);
            case 5:
                DownloadManagerBase.DownloadState downloadState = (DownloadManagerBase.DownloadState) obj;
                DownloadManagerBase.ProgressSnapshot progressSnapshot = downloadState.snapshot;
                // A download state with no progress snapshot never matches, whatever its id would
                // be.
                if (progressSnapshot == null || !progressSnapshot.id.equals(this.expectedValue)) {
                    z = false;
                }
                return z;
            default:
                if (!((HabitData) obj).habitUid.equals(this.expectedValue)) {
                    z = false;
                }
                return z;
        }
    }
}
