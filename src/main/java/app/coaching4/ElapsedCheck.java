/*
 * Tests whether a DateTime lies more than the given number of days before the presenter's current
 * time. With days 7 and now at noon on the 20th, noon on the 12th yields true and noon on the 14th
 * yields false.
 */
package app.coaching4;

import java.util.function.Function;

import org.joda.time.DateTime;

public final class ElapsedCheck implements Function {
    public final GarviDexPresenterImpl owner;
    public final int days;

    public ElapsedCheck(GarviDexPresenterImpl owner, int days) {
        this.owner = owner;
        this.days = days;
    }

    @Override
    public final Object apply(Object input) {
        DateTime time = (DateTime) input;
        return owner.userSettings.now().minusDays(days).isAfter(time.getMillis());
    }
}
