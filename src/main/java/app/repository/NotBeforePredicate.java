/*
 * Accepts a UserHabit created before the given instant or on the same day as it. For example, a
 * habit created later on that same day still passes.
 */
package app.repository;

import com.google.common.base.Predicate;
import app.datetime.DateTimeComparisons;

import co.sylavik.shared.data.UserHabit;

import org.joda.time.DateTime;

public final class NotBeforePredicate implements Predicate<UserHabit> {

    public final DateTime dateTime;

    public NotBeforePredicate(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public final boolean apply(UserHabit userHabit) {
        return DateTimeComparisons.isSameDay(userHabit.getCreatedAt(), dateTime) || userHabit.getCreatedAt().isBefore(dateTime);
    }
}
