package time;

import org.joda.time.Period;

/** A product's free trial length; NONE is no trial. */
public final class TrialPeriod {

    public static final TrialPeriod NONE = new TrialPeriod(Period.ZERO);

    public final Period period;

    public TrialPeriod(Period period) {
        this.period = period;
    }

    @Override
    public String toString() {
        return period.toString();
    }
}
