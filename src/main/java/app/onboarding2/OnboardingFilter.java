/*
 * A Guava Predicate whose test is picked by id. Id 0 keeps non-null values, 1 keeps non-null
 * coachings that are not deleted, and 2 keeps non-null items that are not completed. Any other id
 * drops only EmptyMarker instances.
 */
package app.onboarding2;

import com.google.common.base.Predicate;
import app.sentinels.EmptyMarker;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.source.remote.entities.RemoteDailyCoaching;

public final class OnboardingFilter implements Predicate {

    public final int id;

    public OnboardingFilter(int i) {
        this.id = i;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.id) {
            case 0:
                return obj != null;
            case 1:
                return obj != null && !((RemoteDailyCoaching) obj).isDeleted();
            case 2:
                return obj != null && !((DravoVio) obj).isCompleted();
            default:
                // A null value passes this test, because null is not an instance of any type.
                return !(obj instanceof EmptyMarker);
        }
    }
}
